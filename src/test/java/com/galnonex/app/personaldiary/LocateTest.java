/*
 * Tests the location path run by CoreService. The shadowed Geocoder returns whatever Geo.found
 * holds, and start connects Wi-Fi, enables GPS with a last known location, creates the service and
 * MainPage, then runs 3 s of looper time. A resolved address becomes the position string kept by
 * PreUtils and a default diary in ChowderDao. reset empties the static list and the DAO after each
 * test so neither carries over.
 */
package com.galnonex.app.personaldiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.galnonex.app.personaldiary.bean.BeanChowder;
import com.galnonex.app.personaldiary.db.ChowderDaoTest;
import com.galnonex.app.personaldiary.db.ChowderDao;
import com.galnonex.app.personaldiary.utils.PreUtils;
import com.galnonex.app.personaldiary.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocateTest.Geo.class)
public class LocateTest {

	/**
	 * Robolectric shadow replacing Geocoder.getFromLocation: the coordinates and max are ignored
	 * and the same found list is returned, so each test decides which address the app resolves.
	 */
	@Implements(Geocoder.class)
	public static class Geo {
		/**
		 * Static so a test can fill it before the app creates its Geocoder; an empty list stands
		 * for no address found.
		 */
		static List<Address> found = new ArrayList<Address>();

		@Implementation
		protected List<Address> getFromLocation(double lat, double lng, int max) {
			return found;
		}
	}

	@After
	public void reset() throws Exception {
		Geo.found = new ArrayList<Address>();
		new ChowderDaoTest().resetDao();
	}

	/** Turns GPS on, with a last known fix at 39.9, 116.4 or none. */
	private static void gps(boolean withFix) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Both cases enable GPS; only the last known location differs, so a test can start without
		// one and supply one later.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);
		fix.setTime(System.currentTimeMillis());
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, withFix ? fix : null);
	}

	private Context start() {
		Context app = RuntimeEnvironment.getApplication();
		// A connected Wi-Fi network is set as active before the service and MainPage are created,
		// so they see it from the start.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
						true, NetworkInfo.State.CONNECTED));
		gps(true);
		Robolectric.buildService(CoreService.class).create();
		Robolectric.buildActivity(MainPage.class).setup();
		// Three seconds of looper time let the posted location and address work run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return app;
	}

	// a fix and an address with no street number end in the default diary at that address and
	// position, under the native graphics that the start draws with.
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void locationSavesAddressAndAddsDefaultDiary() throws Exception {
		// Locality, sub-locality and thoroughfare, with no street number; the saved string is
		// these three, each followed by a dot.
		Address a = new Address(Locale.CHINA);
		a.setLocality("北京");
		a.setSubLocality("东城");
		a.setThoroughfare("长安街");
		Geo.found.add(a);
		Context app = start();
		assertEquals("北京.东城.长安街.", PreUtils.getInstance().getPositionInfo(app));
		ChowderDao dao = ChowderDao.getInstance(app);
		List<BeanChowder> all = dao.getAllChowder();
		// The diary can appear after start returns, so the test polls up to 100 times 50 ms apart.
		for (int i = 0; i < 100 && all.isEmpty(); i++) {
			Thread.sleep(50);
			all = dao.getAllChowder();
		}
		assertEquals(1, all.size());
		BeanChowder d = all.get(0);
		assertEquals(5, d.type);
		assertEquals("北京.东城.长安街.", d.address);
		// Coordinates are stored as degrees times one million: 39.9 becomes 39900000 and 116.4
		// becomes 116400000.
		assertEquals(39900000, d.latitude);
		assertEquals(116400000, d.longitude);
		assertEquals("主人，快来写篇日记吧~", d.notes);
		File pic = new File(d.iconLocal.get(0));
		assertTrue(pic.exists());
		// The default diary's picture is an existing file in pdiary/icon under external storage.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "pdiary/icon"), pic.getParentFile());
	}

	// no address found saves no address and adds no diary.
	@Test
	public void noAddressSavesNothing() throws Exception {
		Context app = start();
		// A short wait gives any late background save time to happen before checking that nothing
		// was saved.
		Thread.sleep(200);
		assertNull(PreUtils.getInstance().getPositionInfo(app));
		assertTrue(ChowderDao.getInstance(app).getAllChowder().isEmpty());
	}

	// a service stopped while it waits for a first fix stops locating; a later fix is not
	// saved.
	@Test
	public void stoppedServiceStopsLocating() {
		Context app = RuntimeEnvironment.getApplication();
		// No last known location, so the service has to wait for an update.
		gps(false);
		ServiceController<CoreService> service = Robolectric.buildService(CoreService.class).create();
		Utils.requestLocation(app);
		shadowOf(Looper.getMainLooper()).idle();
		// The service is destroyed before any location arrives; enabling one afterwards and
		// running 2 s of looper time must leave the stored latitude at 0.
		service.destroy();
		gps(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(0, PreUtils.getInstance().getPosition(app).getLatitudeE6());
	}
}
