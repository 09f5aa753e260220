/*
 * Keeps a static reference to the application and owns the map manager that CoreService's search
 * is bound to. The manager is created and initialized 500 ms after onCreate through a main-thread
 * Handler, and a toast reports a failed init. MyGeneralListener shows a toast for network code 3
 * and sets m_bKeyRight to false for any non-zero permission code.
 */
package com.galnonex.app.personaldiary;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

public class PDApplication extends Application {

	/**
	 * Set in onCreate; getInstance returns null before then.
	 */
	private static PDApplication mInstance = null;
	public boolean m_bKeyRight = true;
	public BMapManager mBMapManager = null;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				initEngineManager(PDApplication.this);
			}
		}, 500);
		
		long st = System.currentTimeMillis();
		Log.i("TAG", "initEngineManager : " + (System.currentTimeMillis() - st));
		
	}

	public void initEngineManager(Context context) {
		// An existing manager is reused, so a repeated call only runs init again.
		if (mBMapManager == null) {
			mBMapManager = new BMapManager(context);
		}

		if (!mBMapManager.init(new MyGeneralListener())) {
			Toast.makeText(PDApplication.getInstance().getApplicationContext(),
					"BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
		}
	}

	public static PDApplication getInstance() {
		return mInstance;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			if (iError == 2) {
			} else if (iError == 3) {
				Toast.makeText(
						PDApplication.getInstance().getApplicationContext(),
						"输入正确的检索条件！", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onGetPermissionState(int iError) {
			// Only 0 counts as a granted key; every other code sets m_bKeyRight to false.
			if (iError != 0) {
				PDApplication.getInstance().m_bKeyRight = false;
			} else {
				PDApplication.getInstance().m_bKeyRight = true;
			}
		}
	}
}
