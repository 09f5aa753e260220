/*
 * Shares a message through Utils.shareMsg with a title built from the app name. The two-argument
 * share also records a custom statistics event, saves a screenshot of the activity as a
 * timestamped PNG and appends a download link to the text. The three-argument share passes the
 * given uri on unchanged.
 */
package com.galnonex.app.personaldiary.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import com.galnonex.app.personaldiary.R;
import com.tencent.stat.StatService;

public class ShareTool {
	public static final void share(Activity activity,String msg) {
		StatService.trackCustomEvent(activity,"share_one_msg", "");
		String title = "分享:" + activity.getResources().getString(R.string.app_name);
		Bitmap bmp = ImageUtils.takeScreenShot(activity);
		String path = null;
		// External storage is used when mounted, else the app's private files directory, and the
		// millisecond timestamp names the file.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().getAbsolutePath();
			path += "/pdiary/screen_shot/" + System.currentTimeMillis() + ".png";
		} else {
			path = activity.getFilesDir().getAbsolutePath();
			path += "/" + System.currentTimeMillis() + ".png";
		}
		final String text=msg+"  下载地址:  "+"http://apps.brarofen.com/apps/com.galnonex.app.personaldiary/download";
		ImageUtils.savePic(bmp, path);
		Utils.shareMsg(activity, title, title, text, path);
	}
	public static final void share(Activity activity,String msg,String uri){
		String title = "分享:" + activity.getResources().getString(R.string.app_name);
		Utils.shareMsg(activity, title, title, msg, uri);
		
	}

}
