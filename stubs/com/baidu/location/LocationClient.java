// Stand-in for the Baidu location SDK's client: hands on to the platform's LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final LocationManager lm;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();

	// Delivers the newest last known fix of the enabled providers, then polls again each scan span.
	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			Location best = null;
			for (String p : lm.getProviders(true)) {
				Location l = lm.getLastKnownLocation(p);
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			}
			// Any positive span repeats the poll here, whereas the Baidu SDK treats a span under
			// 1000 ms as a single fix.
			if (option.scanSpan > 0) {
				handler.postDelayed(this, option.scanSpan);
			}
			if (best != null) {
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					l.onReceiveLocation(new BDLocation(best.getLatitude(), best.getLongitude()));
				}
			}
		}
	};

	public LocationClient(Context context) {
		lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		handler.removeCallbacks(poll);
		handler.post(poll);
	}

	public void stop() {
		handler.removeCallbacks(poll);
	}
}
