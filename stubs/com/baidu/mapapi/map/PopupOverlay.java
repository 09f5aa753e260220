// Stand-in for the Baidu map SDK (a renderer, not rebuilt): shows a bitmap over the map at a point.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay {
	private final MapView view;
	final PopupClickListener listener;
	private Bitmap bitmap;
	private GeoPoint point;
	private int yOffset;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		view = mapView;
		this.listener = listener;
	}

	public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
		this.bitmap = bitmap;
		this.point = point;
		this.yOffset = yOffset;
		view.popup = this;
		view.invalidate();
	}

	public void hidePop() {
		if (view.popup == this) {
			view.popup = null;
			view.invalidate();
		}
	}

	// Centred above the point, its bottom yOffset pixels over it.
	Rect bounds() {
		Point q = view.toPixels(point);
		int l = q.x - bitmap.getWidth() / 2, b = q.y - yOffset;
		return new Rect(l, b - bitmap.getHeight(), l + bitmap.getWidth(), b);
	}

	void draw(Canvas c) {
		c.drawBitmap(bitmap, null, bounds(), null);
	}
}
