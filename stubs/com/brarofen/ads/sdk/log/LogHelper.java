// Stand-in for the ad SDK's reporting: no ad server, so events go to the log.
package com.brarofen.ads.sdk.log;

import android.content.Context;
import android.util.Log;

import com.brarofen.ads.sdk.loader.AppInfo;

public class LogHelper {
	private static final String TAG = "LogHelper";

	public enum AdType { interstitial_fullscreen }

	public enum RequestStatus { succeedInShow }

	public enum AdAction { close, download }

	public static void a(Context context, AppInfo appInfo, AdType type, RequestStatus status, AdAction action, String extra) {
		Log.i(TAG, type + " " + status + " " + action + " " + (appInfo == null ? null : appInfo.c));
	}

	public static void b(Context context) {
		Log.i(TAG, "shown in " + context.getClass().getSimpleName());
	}
}
