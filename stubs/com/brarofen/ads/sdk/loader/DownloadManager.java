// Stand-in for the ad SDK's download manager: no downloads here, so no progress is reported.
package com.brarofen.ads.sdk.loader;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

public class DownloadManager {
	public interface d {
		void onProgressUpdate(AppInfo appInfo, float percent);
	}

	private static final DownloadManager INSTANCE = new DownloadManager();

	public static DownloadManager a() {
		return INSTANCE;
	}

	/** Whether the install click may go on: nothing is downloading, so always. */
	public static boolean a(TextView button, AppInfo appInfo) {
		return true;
	}

	public void a(Context context) {
	}

	/** Would hand on the progress of a running download; none runs. */
	public void a(AppInfo appInfo, d listener) {
	}

	public void b(AppInfo appInfo, d listener) {
		Log.i("DownloadManager", "no downloads here: " + appInfo.c);
	}
}
