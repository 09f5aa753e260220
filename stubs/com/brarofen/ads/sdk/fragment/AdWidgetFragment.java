// Stand-in for the ad SDK's ad detail screen: no ad server, so the click is only logged.
package com.brarofen.ads.sdk.fragment;

import android.content.Context;
import android.util.Log;

import com.brarofen.ads.sdk.loader.AppInfo;
import com.brarofen.ads.sdk.log.LogHelper;

public class AdWidgetFragment {
	public static void a(Context context, LogHelper.AdType type, AppInfo appInfo) {
		Log.i("AdWidgetFragment", "ad clicked: " + type + " " + (appInfo == null ? null : appInfo.c));
	}
}
