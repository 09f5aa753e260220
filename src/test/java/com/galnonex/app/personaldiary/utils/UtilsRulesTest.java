/*
 * Robolectric tests of the app's helper classes, each standing alone on the application context.
 * They cover ChowderParser's icon-list encoding and its Intent round trip of a BeanChowder,
 * PreUtils preferences and language keys, DTUtils time formats and NetTypeUtils network types.
 * They also cover Parsers.formatFile's shrinking of large pictures and ClipProcessor's centred
 * crop. picture() writes solid green PNGs of a given size for the file tests.
 */
package com.galnonex.app.personaldiary.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.galnonex.app.personaldiary.bean.BeanChowder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Always writes PNG whatever the name, so small.jpg is a PNG named .jpg and big.dat a PNG
	 * under a non-picture suffix.
	 */
	private static File picture(File f, int w, int h) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.GREEN);
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f;
	}

	// encodeIcon and decodeIcon round-trip a list, null for an empty one, empty and "null" pieces dropped
	@Test
	public void iconListsJoinAndSplit() {
		List<String> l = Arrays.asList("a.png", "b.png");
		assertEquals(l, ChowderParser.decodeIcon(ChowderParser.encodeIcon(l)));
		assertNull(ChowderParser.encodeIcon(new ArrayList<String>()));
		// The separator is -_-. The string splits into a.png, an empty piece, null and b.png, and
		// the middle two are dropped.
		assertEquals(l, ChowderParser.decodeIcon("a.png-_--_-null-_-b.png"));
		// NULL in capitals also means no icons, giving an empty list rather than null.
		assertTrue(ChowderParser.decodeIcon("NULL").isEmpty());
	}

	// get(put(bean)) rebuilds a bean through a parcelled Intent; missing extras give the defaults
	@Test
	public void intentExtrasCarryABean() {
		BeanChowder b = new BeanChowder();
		b._id = 4;
		b.id = 9;
		b.address = "addr";
		b.notes = "text";
		b.iconLocal = Arrays.asList("a.jpg", "b.jpg");
		b.audioLocal = "v.amr";
		b.isPraiseByMe = true;
		b.latitude = 39900000;
		b.routeId = 2;
		b.state = 1;
		b.time = 1234;
		b.type = 5;
		b.sceneryId = 6;
		Parcel p = Parcel.obtain();
		// Writing the Intent to a Parcel and reading it back checks that the extras survive
		// parcelling, not only the in-memory Bundle.
		ChowderParser.put(b, new Intent()).writeToParcel(p, 0);
		p.setDataPosition(0);
		BeanChowder g = ChowderParser.get(Intent.CREATOR.createFromParcel(p));
		p.recycle();
		assertEquals(Arrays.asList(4L, 9L, 39900000L, 2L, 1234L, 6L),
				Arrays.asList(g._id, g.id, g.latitude, g.routeId, g.time, g.sceneryId));
		assertEquals(Arrays.asList("addr", "text", "v.amr"), Arrays.asList(g.address, g.notes, g.audioLocal));
		assertEquals(b.iconLocal, g.iconLocal);
		// iconNet was never set and stays null.
		assertNull(g.iconNet);
		assertTrue(g.isPraiseByMe);
		assertEquals(1, g.state);
		assertEquals(5, g.type);
		long now = System.currentTimeMillis();
		// An Intent without extras gives the defaults: -1 for _id, id and routeId, 0 for
		// sceneryId, state 3, type 1 and the current time.
		BeanChowder d = ChowderParser.get(new Intent());
		assertEquals(Arrays.asList(-1L, -1L, -1L, 0L), Arrays.asList(d._id, d.id, d.routeId, d.sceneryId));
		assertEquals(3, d.state);
		assertEquals(1, d.type);
		// now is taken before get, so time must be at least now and within 5 seconds of it.
		assertTrue(d.time >= now && d.time - now < 5000);
	}

	// position and address saved and read back, (0, 0) when none; notes input keyed by MD5
	@Test
	public void preferencesKeepPositionAddressAndNotes() {
		PreUtils p = PreUtils.getInstance();
		// Before anything is saved, the position is (0, 0).
		GeoPoint none = p.getPosition(ctx);
		assertEquals(0, none.getLatitudeE6());
		assertEquals(0, none.getLongitudeE6());
		p.savePosition(new GeoPoint(39900000, 116400000), ctx);
		p.savePositionInfo("北京市", ctx);
		GeoPoint g = p.getPosition(ctx);
		assertEquals(39900000, g.getLatitudeE6());
		assertEquals(116400000, g.getLongitudeE6());
		assertEquals("北京市", p.getPositionInfo(ctx));
		p.setNotesInput(ctx, "draft", "text");
		assertEquals("text", p.getNotesInput(ctx, "draft"));
		// Reads my_info_file directly: the value sits under a 32-hex-digit key rather than the
		// name passed in.
		assertEquals("text", ctx.getSharedPreferences("my_info_file", Context.MODE_PRIVATE)
				.getString("f91b2829bf8603e358094e1dedb6f947", null));
	}

	// language keys round-trip; bad keys give zeros
	@Test
	public void languageKeys() {
		// createLanguage joins two ints and decodelanguage splits them back.
		assertArrayEquals(new int[]{3, 7}, PreUtils.decodelanguage(PreUtils.createLanguage(3, 7)));
		assertArrayEquals(new int[]{0, 0}, PreUtils.decodelanguage(null));
		// A part that is not a number becomes 0 while the other part keeps its value; null or more
		// than two parts give zeros for both.
		assertArrayEquals(new int[]{3, 0}, PreUtils.decodelanguage("3_x"));
		assertArrayEquals(new int[]{0, 0}, PreUtils.decodelanguage("3_7_1"));
	}

	// times print with the 24-hour kk hour; 0 or less prints a single space
	@Test
	public void timesFormat() {
		// An afternoon hour checks that 15 prints as 15, not 3.
		long t = new GregorianCalendar(2020, Calendar.JANUARY, 5, 15, 4, 9).getTimeInMillis();
		assertEquals("2020-01-05 15:04:09", DTUtils.getFormatedTime(t));
		assertEquals("2020-01-05 15:04", DTUtils.getFormatedSecond(t));
		// getFormatedSecond prints to the minute; 0 prints a single space.
		assertEquals(" ", DTUtils.getFormatedSecond(0));
	}

	// the network type follows the active network: Wi-Fi, mobile, none
	@Test
	public void netTypeFollowsActiveNetwork() {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Each pair is a platform network type and the NetTypeUtils constant expected for it.
		int[][] cases = {{ConnectivityManager.TYPE_WIFI, NetTypeUtils.Wifi}, {ConnectivityManager.TYPE_MOBILE, NetTypeUtils.Mobile}};
		for (int[] c : cases) {
			// A connected NetworkInfo of that type becomes the active network.
			shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
					c[0], 0, true, NetworkInfo.State.CONNECTED));
			assertEquals(c[1], NetTypeUtils.getNetTypeInfo(ctx));
		}
		// No active network at all gives NoNetwork.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(NetTypeUtils.NoNetwork, NetTypeUtils.getNetTypeInfo(ctx));
	}

	// a picture over 1280x720 shrinks and becomes JPEG; a 1280x720 one or another kind of file stays
	@Test
	public void formatFileShrinksLargePictures() throws Exception {
		File big = picture(new File(ctx.getFilesDir(), "big.png"), 2400, 2200);
		Parsers.formatFile(big);
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(big.getPath(), o);
		// 1178 by 1080 keeps the 2400:2200 ratio: 2400 × 1080 / 2200 ≈ 1178.
		assertEquals(1178, o.outWidth);
		assertEquals(1080, o.outHeight);
		byte[] head = Files.readAllBytes(big.toPath());
		// FF D8 opens every JPEG file, so the PNG was rewritten as JPEG.
		assertEquals((byte) 0xFF, head[0]);
		assertEquals((byte) 0xD8, head[1]);
		for (File f : new File[]{picture(new File(ctx.getFilesDir(), "small.jpg"), 1280, 720),
				picture(new File(ctx.getFilesDir(), "big.dat"), 2400, 2200)}) {
			byte[] before = Files.readAllBytes(f.toPath());
			Parsers.formatFile(f);
			assertArrayEquals(before, Files.readAllBytes(f.toPath()));
		}
	}

	// the clip is the centred part of the display's ratio; zero sizes are rejected; null gives null
	@Test
	public void clipCutsTheCentredPart() throws Exception {
		Bitmap wide = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		wide.eraseColor(Color.BLUE);
		wide.setPixel(100, 0, Color.RED);
		// An 800x600 picture at a 1:1 display ratio keeps its full height and the centred 600
		// columns, starting at x = 100. The red pixel at (100, 0) therefore lands on (0, 0).
		Bitmap w = new ClipProcessor(200, 200).process(wide);
		assertEquals(Arrays.asList(600, 600, Color.RED), Arrays.asList(w.getWidth(), w.getHeight(), w.getPixel(0, 0)));
		Bitmap tall = Bitmap.createBitmap(300, 900, Bitmap.Config.ARGB_8888);
		tall.eraseColor(Color.BLUE);
		tall.setPixel(0, 375, Color.RED);
		ClipProcessor p = new ClipProcessor(200, 100);
		// A 300x900 picture at a 2:1 ratio keeps its full width and 150 rows starting at (900 −
		// 150) / 2 = 375. The red pixel at row 375 therefore lands on row 0.
		Bitmap t = p.process(tall);
		assertEquals(Arrays.asList(300, 150, Color.RED), Arrays.asList(t.getWidth(), t.getHeight(), t.getPixel(0, 0)));
		assertNull(p.process(null));
		// A zero width or height must throw from the constructor.
		for (int[] s : new int[][]{{0, 10}, {10, 0}}) {
			try {
				new ClipProcessor(s[0], s[1]);
				fail();
			} catch (Exception e) {
			}
		}
	}
}
