package com.brarofen.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.brarofen.ads.sdk.loader.AppInfo;
import com.galnonex.app.personaldiary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdActivityTest {

	private final List<String> heard = new ArrayList<String>();

	private ActivityController<InterstitialAdActivity> open(AppInfo a) {
		Application app = RuntimeEnvironment.getApplication();
		InterstitialAdActivity.start(app, "tag", a, new AdListener() {
			public void onAdPresent() {
				heard.add("present");
			}

			public void onAdDismiss() {
				heard.add("dismiss");
			}
		});
		return Robolectric.buildActivity(InterstitialAdActivity.class, shadowOf(app).getNextStartedActivity()).setup();
	}

	// the ad shows its title and description, tells onAdPresent, and close dismisses it.
	@Test
	public void showsAdAndCloseDismisses() {
		AppInfo a = new AppInfo();
		a.c = "Title";
		a.h = "Description";
		ActivityController<InterstitialAdActivity> c = open(a);
		InterstitialAdActivity ad = c.get();
		assertEquals(View.VISIBLE, ad.findViewById(R.id.wdj_app_widget_content_view).getVisibility());
		assertEquals("Title", ((TextView) ad.findViewById(R.id.app_widget_title)).getText().toString());
		assertEquals("Description", ((TextView) ad.findViewById(R.id.app_widget_description)).getText().toString());
		assertEquals("[present]", heard.toString());
		ad.findViewById(R.id.app_widget_close_button).performClick();
		assertTrue(ad.isFinishing());
		c.pause().stop().destroy();
		assertEquals("[present, dismiss]", heard.toString());
	}

	// Branches: a "null" description falls back to g; install with no network toasts; a big picture shows its own layout.
	@Test
	public void fallbackDescriptionNoNetworkInstallAndBigPicture() {
		AppInfo a = new AppInfo();
		a.c = "Title";
		a.g = "Short";
		a.h = "null";
		InterstitialAdActivity ad = open(a).get();
		assertEquals("Short", ((TextView) ad.findViewById(R.id.app_widget_description)).getText().toString());
		shadowOf((ConnectivityManager) ad.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ad.findViewById(R.id.app_widget_install_button).performClick();
		assertEquals(ad.getString(R.string.netop_network_error), ShadowToast.getTextOfLatestToast());
		assertEquals("立即安装", ((TextView) ad.findViewById(R.id.app_widget_install_button)).getText().toString());

		a.i = "http://example.invalid/pic.png";
		ad = open(a).get();
		assertEquals(View.VISIBLE, ad.findViewById(R.id.wdj_big_interstitial_layout).getVisibility());
		assertEquals(View.GONE, ad.findViewById(R.id.wdj_app_widget_content_view).getVisibility());
	}
}
