package com.galnonex.app.personaldiary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.galnonex.app.personaldiary.constants.Actions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Utils {

	/**
	 * 请求定位, CoreService 接收
	 */
	public static void requestLocation(Context context) {
		context.sendBroadcast(new Intent(Actions.RequestLocation));
	}

	/**
	 * 定位完成, MainPage 接收
	 */
	public static void locationComplete(Context context) {
		context.sendBroadcast(new Intent(Actions.LocationComplete));
	}

	/**
	 * 缓存根目录: 有SD卡时为SD卡, 否则为应用的缓存目录
	 */
	public static String getCacheDir(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return context.getCacheDir().getAbsolutePath();
	}

	public static ArrayList<CharSequence> transfer(List<String> list) {
		if (list == null) {
			return null;
		}
		return new ArrayList<CharSequence>(list);
	}

	/**
	 * 分享文字, imgPath 为存在的文件时附带图片
	 */
	public static void shareMsg(Activity activity, String activityTitle, String msgTitle,
			String msgText, String imgPath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		File img = imgPath == null ? null : new File(imgPath);
		if (img != null && img.exists() && img.isFile()) {
			intent.setType("image/png");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(img));
		} else {
			intent.setType("text/plain");
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
		intent.putExtra(Intent.EXTRA_TEXT, msgText);
		activity.startActivity(Intent.createChooser(intent, activityTitle));
	}
}
