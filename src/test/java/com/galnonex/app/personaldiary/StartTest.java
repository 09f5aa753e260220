/*
 * Checks the launch path. The manifest has exactly one launcher activity, WelcomePage, which
 * starts CoreService at once, then after a second of looper time starts MainPage and finishes.
 * picture draws an activity's decor view into a PNG under target/screens for a person to look at;
 * it asserts nothing.
 */
package com.galnonex.app.personaldiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	/** Draws the screen into target/screens/NAME.png, for a person to look at. */
	static void picture(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bmp));
		// mkdirs does nothing when the folder already exists, so repeated runs overwrite the same
		// files.
		new File("target/screens").mkdirs();
		FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png");
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	@Test
	public void launcherOpensWelcomeThenMainPageWithCoreService() throws Exception {
		// Limited to this package so only the app's own launcher entries are counted.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0);
		assertEquals(1, found.size());
		String name = found.get(0).activityInfo.name;
		assertEquals(WelcomePage.class.getName(), name);

		// The launcher intent gets an explicit class, as the system would give it when starting
		// the resolved activity.
		Activity welcome = Robolectric.buildActivity(WelcomePage.class, launch.setClassName(
				RuntimeEnvironment.getApplication(), name)).setup().get();
		picture(welcome, "welcome");
		assertEquals(CoreService.class.getName(),
				shadowOf(welcome).getNextStartedService().getComponent().getClassName());
		// One second of looper time runs WelcomePage's delayed start of MainPage.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(MainPage.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		picture(Robolectric.buildActivity(MainPage.class).setup().get(), "main");
	}
}
