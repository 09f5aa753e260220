package com.galnonex.app.personaldiary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.stat.EasyActivity;

/**
 * 设置页: 唯一的设置项是手势密码
 */
public class SettingPage extends EasyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_page);
		((TextView) findViewById(R.id.msg_top_title)).setText("设置");
		findViewById(R.id.msg_top_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// 布局中手势密码一项的 android:onClick
	public void patternLock(View view) {
		startActivity(new Intent(this, MainActivity.class));
	}
}
