/*
 * Runs the diary list's map mode end to end on native graphics. It saves two diaries with
 * positions and a small PNG picture, reaches ChowderPage from MainPage, and presses the mode
 * button to swap the list for the map. It then finds the older diary's marker by projecting its
 * offset onto the screen and checks drawn pixels with pixel. A tap opens the marker's popup, a
 * drag brings the popup into view, and a tap on it starts ShowNotesVerticalPage. drag and tap send
 * a down, a move and an up, then drain the looper, so each gesture's result is visible when they
 * return.
 */
package com.galnonex.app.personaldiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.galnonex.app.personaldiary.bean.BeanChowder;
import com.galnonex.app.personaldiary.db.ChowderDaoTest;
import com.galnonex.app.personaldiary.db.ChowderDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapModeTest {

	@After
	public void resetDao() {
		new ChowderDaoTest().resetDao();
	}

	/**
	 * Positions are in degrees times one million; returns the new row id.
	 */
	private static long save(String notes, long time, long lat, long lon, String pic) {
		BeanChowder b = new BeanChowder();
		b.notes = notes;
		b.time = time;
		b.latitude = lat;
		b.longitude = lon;
		b.address = "北京";
		b.iconLocal = Arrays.asList(pic);
		return ChowderDao.getInstance(RuntimeEnvironment.getApplication()).addAChowder(b);
	}

	private static void drag(View v, float x, float y, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(View v, float x, float y) {
		drag(v, x, y, 0, 0);
	}

	/**
	 * Draws the whole view into a fresh bitmap and reads one ARGB pixel, so assertions check what
	 * the map actually renders.
	 */
	private static int pixel(View v, int x, int y) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b.getPixel(x, y);
	}

	// the diary list's map mode, a marker's popup dragged into view, on to the diary's pictures, and
	// back to the list.
	@Test
	public void mapShowsMarkersPopupOpensPicturesAndListComesBack() throws Exception {
		File pic = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.png");
		FileOutputStream out = new FileOutputStream(pic);
		// An 8 by 8 blank PNG gives both diaries a picture file that decodes.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		save("新的一篇", 2000, 39900000, 116400000, pic.getPath());
		// The older diary lies 3000 millionths of a degree north and 5000 east of the newer one;
		// the test expects the map centred on the newer one, which puts the older marker up and to
		// the right of the centre.
		long older = save("旧的一篇", 1000, 39903000, 116405000, pic.getPath());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

		Activity app = Robolectric.buildActivity(MainPage.class).setup().get();
		app.findViewById(R.id.diary_history).performClick();
		Intent list = shadowOf(app).getNextStartedActivity();
		Activity page = Robolectric.buildActivity(ChowderPage.class, list).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		TextView model = (TextView) page.findViewById(R.id.msg_top_model);
		model.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		MapView map = (MapView) page.findViewById(R.id.bmapView);
		assertEquals(View.GONE, page.findViewById(R.id.notes_look_list).getVisibility());
		assertEquals(View.VISIBLE, map.getVisibility());
		assertEquals("列表", model.getText().toString());
		int markers = -1;
		// The marker count is read from the ItemizedOverlay among the map's overlays; it stays -1
		// if there is none.
		for (Overlay o : map.getOverlays()) {
			if (o instanceof ItemizedOverlay) {
				markers = ((ItemizedOverlay<?>) o).size();
			}
		}
		assertEquals(2, markers);

		// Pixels per millionth of a degree at zoom 14 on a 256 px world, treated as linear: 256 ×
		// 2^14 / 360e6 ≈ 0.01165. That puts the older marker about 58 px right of centre and about
		// 35 px above it.
		double scale = 256 * Math.pow(2, 14) / 360e6;
		float x = (float) (map.getWidth() / 2 + 5000 * scale), y = (float) (map.getHeight() / 2 - 3000 * scale);
		// The marker stands on its point, so its body lies above y. A pixel half its height up is
		// drawn, one a quarter of its height below is transparent, and the spot just above it
		// stays empty until the popup opens.
		int h = BitmapFactory.decodeResource(page.getResources(), R.drawable.iconmarka).getHeight();
		int above = (int) y - h - 3;
		assertNotEquals(Color.TRANSPARENT, pixel(map, (int) x, (int) y - h / 2));
		assertEquals(Color.TRANSPARENT, pixel(map, (int) x, (int) y + h / 4));
		assertEquals(Color.TRANSPARENT, pixel(map, (int) x, above));
		tap(map, x, y - h / 2);
		// Tapping the marker's body opens a white popup above it.
		assertEquals(Color.WHITE, pixel(map, (int) x, above));
		// The popup runs off the map's right side: a drag brings it in, and is no tap.
		drag(map, x, above, -100, 80);
		assertNull(shadowOf(page).getNextStartedActivity());
		// The drag moved the popup 100 px left and 80 px down, so the tap point moves with it.
		tap(map, x - 100, above + 80);
		Intent show = shadowOf(page).getNextStartedActivity();
		assertEquals(ShowNotesVerticalPage.class.getName(), show.getComponent().getClassName());
		// select indexes into ids, and the chosen id is the older diary's.
		assertEquals(older, show.getLongArrayExtra("ids")[show.getIntExtra("select", -1)]);
		Activity pics = Robolectric.buildActivity(ShowNotesVerticalPage.class, show).setup().get();
		assertEquals("旧的一篇", ((TextView) pics.findViewById(R.id.notes_content)).getText().toString());

		// The same button switches back to the list, and its label returns.
		model.performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.notes_look_list).getVisibility());
		assertEquals(View.GONE, map.getVisibility());
		assertEquals("地图", model.getText().toString());
	}
}
