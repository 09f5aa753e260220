// Stand-in for the Baidu map SDK (a renderer, not rebuilt): a plain view that draws its overlays with a linear projection around the centre (which maps to the view's centre), moves with a drag and hands taps on.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private MKMapViewListener listener;
	private float downX, downY;
	private GeoPoint downCenter;
	private boolean dragged;
	PopupOverlay popup;
	GeoPoint center = new GeoPoint(0, 0);
	double scale = MapController.scale(12);
	boolean click = true;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public void setBuiltInZoomControls(boolean show) {
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		invalidate();
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.listener = listener;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
	}

	public void onSaveInstanceState(Bundle state) {
	}

	public void onRestoreInstanceState(Bundle state) {
	}

	Point toPixels(GeoPoint g) {
		return new Point((int) Math.round(getWidth() / 2 + (g.getLongitudeE6() - center.getLongitudeE6()) * scale),
				(int) Math.round(getHeight() / 2 - (g.getLatitudeE6() - center.getLatitudeE6()) * scale));
	}

	@Override
	protected void onDraw(Canvas c) {
		for (Overlay o : overlays) {
			o.draw(c, this);
		}
		if (popup != null) {
			popup.draw(c);
		}
	}

	// A drag past the touch slop moves the map: its centre shifts by the drag, and all that is drawn
	// moves with it. A tap goes to a shown popup, else to the topmost marker under it, else to every
	// ItemizedOverlay.
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		float dx = e.getX() - downX, dy = e.getY() - downY;
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downX = e.getX();
			downY = e.getY();
			downCenter = center;
			dragged = false;
		} else if ((e.getAction() == MotionEvent.ACTION_MOVE || e.getAction() == MotionEvent.ACTION_UP)
				&& (dragged || Math.abs(dx) > slop || Math.abs(dy) > slop)) {
			dragged = true;
			center = new GeoPoint((int) Math.round(downCenter.getLatitudeE6() + dy / scale),
					(int) Math.round(downCenter.getLongitudeE6() - dx / scale));
			invalidate();
		} else if (e.getAction() == MotionEvent.ACTION_UP && click) {
			tap((int) e.getX(), (int) e.getY());
		}
		return true;
	}

	private void tap(int x, int y) {
		if (popup != null && popup.bounds().contains(x, y)) {
			popup.listener.onClickedPopup(0);
			return;
		}
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (overlays.get(i) instanceof ItemizedOverlay && ((ItemizedOverlay<?>) overlays.get(i)).tap(x, y, this)) {
				return;
			}
		}
		GeoPoint g = new GeoPoint((int) Math.round(center.getLatitudeE6() - (y - getHeight() / 2) / scale),
				(int) Math.round(center.getLongitudeE6() + (x - getWidth() / 2) / scale));
		for (Overlay o : new ArrayList<Overlay>(overlays)) {
			if (o instanceof ItemizedOverlay) {
				((ItemizedOverlay<?>) o).onTap(g, this);
			}
		}
	}
}
