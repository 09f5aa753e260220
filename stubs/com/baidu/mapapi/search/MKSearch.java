// Stand-in for the Baidu search SDK: reverse geocoding hands on to the platform's Geocoder.
package com.baidu.mapapi.search;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class MKSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BMapManager manager;
	private MKSearchListener listener;

	public void init(BMapManager manager, MKSearchListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	// Answers on the main thread with the first address found, a missing part as an empty text, or
	// (null, 100) when there is none.
	public void reverseGeocode(final GeoPoint pt) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				MKAddrInfo info = null;
				if (manager != null) {
					try {
						List<Address> list = new Geocoder(manager.getContext()).getFromLocation(
								pt.getLatitudeE6() / 1e6, pt.getLongitudeE6() / 1e6, 1);
						if (list != null && !list.isEmpty()) {
							Address a = list.get(0);
							info = new MKAddrInfo();
							MKGeocoderAddressComponent c = info.addressComponents = new MKGeocoderAddressComponent();
							c.city = Objects.toString(a.getLocality(), "");
							c.district = Objects.toString(a.getSubLocality(), "");
							c.street = Objects.toString(a.getThoroughfare(), "");
							c.streetNumber = Objects.toString(a.getSubThoroughfare(), "");
						}
					} catch (IOException e) {
					}
				}
				if (listener != null) {
					listener.onGetAddrResult(info, info == null ? 100 : 0);
				}
			}
		});
	}

	public void destory() {
		listener = null;
	}
}
