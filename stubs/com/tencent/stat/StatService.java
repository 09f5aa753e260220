// Stand-in for Tencent statistics: events go to the log.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Logs events that Tencent's StatService sends to its servers.
 */
public class StatService {
	private static final String TAG = "StatService";

	public static void onResume(Context context) {
		Log.i(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void trackCustomEvent(Context context, String event, String... args) {
		Log.i(TAG, "event " + event + " " + Arrays.toString(args));
	}
}
