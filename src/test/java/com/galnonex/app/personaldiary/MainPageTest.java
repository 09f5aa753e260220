/*
 * Robolectric tests for the home screen MainPage, run with native graphics so views draw real
 * pixels. They cover the entries that start screens, the share entry that saves and sends a PNG
 * screenshot, and two back presses that leave the app. opened clicks an entry and reads the class
 * of the activity it started. Back is a shadow installed only for the back-press test, and back
 * sends a down and up key pair and then drains the looper so the toast and finish are visible.
 */
package com.galnonex.app.personaldiary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainPageTest {

	private String opened(MainPage page, int id) {
		page.findViewById(id).performClick();
		// Throws if the click started nothing, so use it only for entries that open a screen.
		return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
	}

	// the six entries open their screens; the game loads 2048 and hides its loading view.
	@Test
	public void entriesOpenTheirScreens() {
		MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
		assertEquals(ChowderWritePage.class.getName(), opened(page, R.id.diary_write));
		assertEquals(ChowderPage.class.getName(), opened(page, R.id.diary_history));
		assertEquals(SettingPage.class.getName(), opened(page, R.id.diary_setting));
		// This entry starts nothing and does not close the page.
		page.findViewById(R.id.diary_other).performClick();
		assertNull(shadowOf(page).getNextStartedActivity());
		assertFalse(page.isFinishing());

		page.findViewById(R.id.diary_game).performClick();
		Intent game = shadowOf(page).getNextStartedActivity();
		assertEquals(WebPageGame.class.getName(), game.getComponent().getClassName());
		String url = "file:///android_asset/2048/index.html";
		// The game page gets its address in the into_web_url extra; the test builds WebPageGame
		// from that intent and checks that the WebView loaded the same URL.
		assertEquals(url, game.getStringExtra("into_web_url"));
		WebPageGame web = Robolectric.buildActivity(WebPageGame.class, game).setup().get();
		WebView view = (WebView) web.findViewById(R.id.webView);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		View loading = web.findViewById(R.id.web_loadding_container);
		assertEquals(View.VISIBLE, loading.getVisibility());
		// No page really loads here, so onPageFinished is called by hand through the registered
		// client; that call hides the loading container.
		shadowOf(view).getWebViewClient().onPageFinished(view, url);
		assertEquals(View.GONE, loading.getVisibility());
	}

	// share saves a PNG screenshot and sends it with the text through a chooser.
	@Test
	public void shareSendsScreenshotAndText() throws Exception {
		MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
		page.findViewById(R.id.diary_introduce).performClick();
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("分享一个好玩的app给你"));
		File png = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// Reads the first four bytes: a PNG file starts with byte 0x89 followed by the letters
		// PNG.
		byte[] head = new byte[4];
		FileInputStream in = new FileInputStream(png);
		in.read(head);
		in.close();
		assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
	}

	// Android's Activity.onBackPressed ends in the activity's own finish(); Robolectric's skips it.
	@Implements(Activity.class)
	public static class Back extends ShadowActivity {
		@Implementation
		protected void onBackPressed() {
			// Calls into the real activity, so any finish handling MainPage itself defines runs
			// and isFinishing becomes true.
			realActivity.finishAfterTransition();
		}
	}

	// back once warns, back again within 2 s closes MainPage and stops CoreService.
	@Test
	@Config(shadows = Back.class)
	public void backTwiceLeavesAndStopsCoreService() {
		MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
		ShadowActivity shadow = shadowOf(page);
		// The first press only shows a toast; no service is stopped yet.
		back(page);
		assertEquals("再按一次退出\"全能日记\"~", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());
		assertNull(shadow.getNextStoppedService());
		back(page);
		assertTrue(page.isFinishing());
		assertEquals(CoreService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());
	}

	private void back(MainPage page) {
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Idle after the key pair so the work posted by key handling runs before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
