// Stand-in for the Baidu map SDK (a renderer, not rebuilt): draws markers and hands taps on them to onTap(index).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
	private final Drawable defaultMarker;
	private final List<T> items = new ArrayList<T>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
	}

	public void addItem(T item) {
		items.add(item);
	}

	public void removeAll() {
		items.clear();
	}

	public T getItem(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	public int getLatSpanE6() {
		return span(true);
	}

	public int getLonSpanE6() {
		return span(false);
	}

	public boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint pt, MapView mapView) {
		return false;
	}

	private int span(boolean lat) {
		int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
		for (T t : items) {
			int c = lat ? t.getPoint().getLatitudeE6() : t.getPoint().getLongitudeE6();
			min = Math.min(min, c);
			max = Math.max(max, c);
		}
		return items.isEmpty() ? 0 : max - min;
	}

	// Item i's marker with its bounds set: its bottom centre, the pin's tip, on the item's point.
	private Drawable marker(int i, MapView v) {
		T item = items.get(i);
		Drawable d = item.marker != null ? item.marker : defaultMarker;
		Point p = v.toPixels(item.getPoint());
		int w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
		d.setBounds(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
		return d;
	}

	@Override
	void draw(Canvas c, MapView v) {
		for (int i = 0; i < items.size(); i++) {
			marker(i, v).draw(c);
		}
	}

	// Hands a tap on the topmost marker under (x, y) to onTap(index); false when none is there.
	boolean tap(int x, int y, MapView v) {
		for (int i = items.size() - 1; i >= 0; i--) {
			if (marker(i, v).getBounds().contains(x, y)) {
				onTap(i);
				return true;
			}
		}
		return false;
	}
}
