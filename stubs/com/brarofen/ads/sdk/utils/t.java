// Stand-in for the ad SDK's network check: asks the platform's ConnectivityManager.
package com.brarofen.ads.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class t {
	/** Whether a network is up. */
	public static boolean a(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isAvailable() && info.isConnected();
	}
}
