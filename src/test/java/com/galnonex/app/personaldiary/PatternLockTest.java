/*
 * Tests the gesture lock reached from the settings page. openLockAndSetL goes from MainPage to
 * SettingPage, taps the view labelled with the pattern-lock text, builds MainActivity from the
 * started intent and draws L to set it. Patterns are flat arrays of row and column pairs on the 3
 * by 3 grid, and draw turns one into a single touch stroke over lpv_lock. Each test then uses the
 * check or reset button and reads the latest toast.
 */
package com.galnonex.app.personaldiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

	/**
	 * L runs down the left column and then along the bottom row; Z runs along the top row, then
	 * through the centre to the bottom left.
	 */
	private static final int[] L = { 0, 0, 1, 0, 2, 0, 2, 1, 2, 2 }, Z = { 0, 0, 0, 1, 0, 2, 1, 1, 2, 0 };

	private static Activity openLockAndSetL() {
		Activity main = Robolectric.buildActivity(MainPage.class).setup().get();
		main.findViewById(R.id.diary_setting).performClick();
		Activity setting = Robolectric.buildActivity(SettingPage.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ArrayList<View> found = new ArrayList<View>();
		// The entry is found by its visible text, so a change to that label breaks the lookup.
		setting.getWindow().getDecorView().findViewsWithText(found, "手势密码", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		Activity lock = Robolectric.buildActivity(MainActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		draw(lock, L);
		assertEquals("密码已输入", ShadowToast.getTextOfLatestToast());
		return lock;
	}

	private static void draw(Activity a, int[] cells) {
		View v = a.findViewById(R.id.lpv_lock);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// The cell size is a third of the shorter side and the grid is centred, so x0 and y0 are
		// the centre of cell 0,0 in window coordinates. Window coordinates are needed because
		// events go to the activity. For a 300 by 400 view, s is 100, x0 is at[0] plus 50 and y0
		// is at[1] plus 100.
		float s = Math.min(v.getWidth(), v.getHeight()) / 3f;
		float x0 = at[0] + (v.getWidth() - 3 * s) / 2 + s / 2, y0 = at[1] + (v.getHeight() - 3 * s) / 2 + s / 2;
		long t = SystemClock.uptimeMillis();
		float x = x0 + cells[1] * s, y = y0 + cells[0] * s;
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 2; i < cells.length; i += 2) {
			float nx = x0 + cells[i + 1] * s, ny = y0 + cells[i] * s;
			// Each segment is split into four moves 10 ms apart, so the stroke passes through
			// points between cells as a finger would.
			for (int k = 1; k <= 4; k++) {
				a.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x + (nx - x) * k / 4, y + (ny - y) * k / 4, 0));
			}
			x = nx;
			y = ny;
		}
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	// set a pattern, then check it: the diary list opens.
	@Test
	public void setThenCheckSamePatternOpensDiaryList() {
		Activity lock = openLockAndSetL();
		lock.findViewById(R.id.btn_check_pwd).performClick();
		draw(lock, L);
		assertEquals("密码正确，进入日记~", ShadowToast.getTextOfLatestToast());
		assertEquals(ChowderPage.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
		assertTrue(lock.isFinishing());
	}

	// a different pattern in check mode shows Wrong and stays.
	@Test
	public void checkWithOtherPatternShowsWrongAndStays() {
		Activity lock = openLockAndSetL();
		lock.findViewById(R.id.btn_check_pwd).performClick();
		draw(lock, Z);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(LockPatternView.DisplayMode.Wrong, ((LockPatternView) lock.findViewById(R.id.lpv_lock)).getDisplayMode());
		assertNull(shadowOf(lock).getNextStartedActivity());
		assertFalse(lock.isFinishing());
	}

	// after reset, checking the old pattern opens nothing.
	@Test
	public void resetForgetsPattern() {
		Activity lock = openLockAndSetL();
		lock.findViewById(R.id.btn_reset_pwd).performClick();
		lock.findViewById(R.id.btn_check_pwd).performClick();
		draw(lock, L);
		// After reset there is no stored pattern, and the check shows a different message than it
		// does for a wrong pattern.
		assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(lock).getNextStartedActivity());
		assertFalse(lock.isFinishing());
	}
}
