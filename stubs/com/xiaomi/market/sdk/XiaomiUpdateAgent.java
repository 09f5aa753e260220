// Stand-in for the Xiaomi update check: no store here, so it finds no update.
package com.xiaomi.market.sdk;

import android.content.Context;
import android.util.Log;

public class XiaomiUpdateAgent {
	public static void update(Context context) {
		Log.i("XiaomiUpdateAgent", "no store here: no update found");
	}
}
