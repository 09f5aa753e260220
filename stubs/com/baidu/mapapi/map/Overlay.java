// Stand-in for the Baidu map SDK (a renderer, not rebuilt): the base of the map view's overlays.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {
	abstract void draw(Canvas c, MapView v);
}
