// Stand-in for the ad SDK's ad view tracker: no ad server, so nothing is tracked.
package com.brarofen.ads.sdk.widget;

import android.view.View;

import com.brarofen.ads.sdk.log.LogHelper;

public class d {
	public static void a(View adView, Object a, LogHelper.AdType type, Object b, Object c) {
	}
}
