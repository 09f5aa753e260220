// Stand-in for the Baidu map SDK (a renderer, not rebuilt): draws a polyline graphic.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class GraphicsOverlay extends Overlay {
	private Graphic graphic;

	public GraphicsOverlay(MapView mapView) {
	}

	public void setData(Graphic graphic) {
		this.graphic = graphic;
	}

	@Override
	void draw(Canvas c, MapView v) {
		if (graphic == null) {
			return;
		}
		Symbol.Color col = graphic.symbol.color;
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(graphic.symbol.width);
		p.setColor(android.graphics.Color.argb(col.alpha, col.red, col.green, col.blue));
		Path path = new Path();
		GeoPoint[] pts = graphic.geometry.points;
		for (int i = 0; i < pts.length; i++) {
			Point q = v.toPixels(pts[i]);
			if (i == 0) {
				path.moveTo(q.x, q.y);
			} else {
				path.lineTo(q.x, q.y);
			}
		}
		c.drawPath(path, p);
	}
}
