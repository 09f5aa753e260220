// Stand-in for the Baidu map SDK (a renderer, not rebuilt): a polyline's points.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Geometry {
	GeoPoint[] points;

	public void setPolyLine(GeoPoint[] points) {
		this.points = points;
	}
}
