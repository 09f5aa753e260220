// Stand-in for the ad SDK's entry point: no ad server here, so no ad is shown.
package com.brarofen.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

public class Ads {
	private static final String TAG = "Ads";

	public static void checkTag(String tag) {
		if (TextUtils.isEmpty(tag)) Log.w(TAG, "empty ad tag");
	}

	public static void showBannerAd(Activity activity, ViewGroup container, String id) {
		Log.i(TAG, "no ad server: no banner for " + id);
	}

	public static void showAppWall(Context context, String id) {
		Log.i(TAG, "no ad server: no app wall for " + id);
	}
}
