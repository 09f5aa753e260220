/*
 * Hosts a single ChowderFragment in R.id.content_fragment and reports this screen's pauses and
 * resumes to Tencent's StatService.
 */
package com.galnonex.app.personaldiary;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.tencent.stat.StatService;

public class ChowderPage extends FragmentActivity {

	boolean needBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.together_layout);
		initUsingFragment();
	}

	// 初始化主页的碎片布局
	private void initUsingFragment() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ChowderFragment ptf = new ChowderFragment();
		Bundle data = new Bundle();
		// Needed even though it is empty, because the fragment reads sex and age from
		// getArguments() in onActivityCreated.
		ptf.setArguments(data);
		ft.replace(R.id.content_fragment, ptf);

		ft.commit();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
