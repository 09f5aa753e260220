// Stand-in for the Baidu map SDK's engine manager: no key server here, so the key is reported refused.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private final Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(MKGeneralListener listener) {
		if (listener != null) {
			listener.onGetPermissionState(300);
		}
		return true;
	}

	public Context getContext() {
		return context;
	}
}
