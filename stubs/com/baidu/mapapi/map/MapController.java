// Stand-in for the Baidu map SDK (a renderer, not rebuilt): sets the map view's centre and scale.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView view;

	MapController(MapView view) {
		this.view = view;
	}

	// Pixels per 1e-6 degree at a zoom level: the world is 256 * 2^zoom pixels wide.
	static double scale(float zoom) {
		return 256 * Math.pow(2, zoom) / 360e6;
	}

	public void enableClick(boolean click) {
		view.click = click;
	}

	public void setZoom(float zoom) {
		view.scale = scale(zoom);
		view.invalidate();
	}

	public void animateTo(GeoPoint point) {
		view.center = point;
		view.invalidate();
	}

	// Fits the spans into 0.4 of the laid-out view, so that they show, markers included, around any
	// centre among them; no closer than zoom 19.
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		double s = scale(19);
		if (latSpanE6 > 0) {
			s = Math.min(s, view.getHeight() * 0.4 / latSpanE6);
		}
		if (lonSpanE6 > 0) {
			s = Math.min(s, view.getWidth() * 0.4 / lonSpanE6);
		}
		if ((latSpanE6 > 0 || lonSpanE6 > 0) && s > 0) {
			view.scale = s;
			view.invalidate();
		}
	}
}
