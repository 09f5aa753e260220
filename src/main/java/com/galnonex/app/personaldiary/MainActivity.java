/*
 * Sets or checks a drawn lock pattern and, when the pattern matches, opens the diary list. The set
 * and check buttons only switch isCheckMode, and the next completed pattern is either saved as the
 * new lock or checked with LockPatternUtils.checkPattern. A check result of 0 shows the
 * wrong-pattern display. A result of 1 closes this screen and starts ChowderPage, and any other
 * result clears the drawing.
 */
package com.galnonex.app.personaldiary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener{
	
	private LockPatternView lockPatternView;
	private Button btn_reset_pwd,btn_set_pwd,btn_check_pwd;
	private LockPatternUtils lockPatternUtils;
	/**
	 * Starts false, so a pattern drawn before any button is pressed is saved, not checked.
	 */
	private boolean isCheckMode = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		//初始化视图控件
		lockPatternView = (LockPatternView) this.findViewById(R.id.lpv_lock);
		btn_reset_pwd = (Button) this.findViewById(R.id.btn_reset_pwd);
		btn_set_pwd = (Button) this.findViewById(R.id.btn_set_pwd);
		btn_check_pwd = (Button) this.findViewById(R.id.btn_check_pwd);
		
		btn_reset_pwd.setOnClickListener(this);
		btn_set_pwd.setOnClickListener(this);
		btn_check_pwd.setOnClickListener(this);
		
		lockPatternUtils = new LockPatternUtils(this);
		
		lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
			
			@Override
			public void onPatternStart() {
				
			}
			
			@Override
			public void onPatternDetected(List<LockPatternView.Cell> pattern) {
				if (isCheckMode) {		//验证密码
					// The code treats 0 as a wrong pattern and 1 as a match; every other value
					// falls to the default branch.
					int result = lockPatternUtils.checkPattern(pattern);
					switch (result) {
					case 0:
						lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
						Toast.makeText(MainActivity.this, "密码错误", Toast.LENGTH_LONG).show();
						break;
					case 1:
						Toast.makeText(MainActivity.this, "密码正确，进入日记~", Toast.LENGTH_LONG).show();
						lockPatternView.clearPattern();
						// Finishing before starting ChowderPage keeps this screen off the back
						// stack, so going back from the diary list does not return here.
						finish();
						Intent intent = new Intent(MainActivity.this, ChowderPage.class);
						startActivity(intent);
						break;
					default:
						lockPatternView.clearPattern();
						Toast.makeText(MainActivity.this, "密码不正确", Toast.LENGTH_LONG).show();
						lockPatternView.clearPattern();
						break;
					}
				} else {			//重新设置密码
					// Each completed pattern in set mode overwrites the stored lock right away; no
					// second drawing is asked for.
					lockPatternUtils.saveLockPattern(pattern);
					Toast.makeText(MainActivity.this, "密码已输入", Toast.LENGTH_LONG).show();
					lockPatternView.clearPattern();
				}
				
			}
			
			@Override
			public void onPatternCleared() {
			}
			
			@Override
			public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The buttons only change mode or clear; the work happens when the next pattern is
		// completed.
		switch (v.getId()) {
		case R.id.btn_set_pwd:
			isCheckMode = false;
			break;
		case R.id.btn_reset_pwd:
			lockPatternView.clearPattern();
			// Clears both the drawing and the stored lock but leaves isCheckMode unchanged.
			lockPatternUtils.clearLock();
			break;
		case R.id.btn_check_pwd:
			isCheckMode = true;
			break;
		default:
			break;
		}
	}
}
