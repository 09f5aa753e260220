// Stand-in for the Baidu location SDK's fix, filled from the platform's Location.
package com.baidu.location;

public class BDLocation {
	private final double lat, lon;

	BDLocation(double latitude, double longitude) {
		lat = latitude;
		lon = longitude;
	}

	public double getLatitude() {
		return lat;
	}

	public double getLongitude() {
		return lon;
	}
}
