package com.galnonex.app.personaldiary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

/**
 * 启动页: 启动 CoreService, 然后进入 MainPage
 */
public class WelcomePage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_page);
		// MainPage 请求定位之前, CoreService 需已注册其广播
		startService(new Intent(this, CoreService.class));
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(WelcomePage.this, MainPage.class));
				finish();
			}
		}, 1000);
	}

	/**
	 * 读取 AndroidManifest 中 application 的 meta-data, 没有时返回 null
	 */
	public static String getMetaDataValue(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(name) != null) {
				return info.metaData.get(name).toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return null;
	}
}
