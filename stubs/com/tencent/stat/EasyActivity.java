// Stand-in for Tencent statistics' activity: reports resume and pause to StatService.
package com.tencent.stat;

import android.app.Activity;

public class EasyActivity extends Activity {
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
