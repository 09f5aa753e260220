// Stand-in for the ad SDK's app helper: no ad data beyond AppInfo, and no ad app is ever installed.
package com.brarofen.ads.sdk.loader;

import android.content.Context;
import android.widget.TextView;

public class b {
	/** Would fill the subtitle from the ad's app data; AppInfo carries none. */
	public static void a(TextView subTitle, AppInfo appInfo) {
	}

	/** Would open the ad's app when installed; it never is, so nothing is opened. */
	public static boolean a(Context context, AppInfo appInfo) {
		return false;
	}
}
