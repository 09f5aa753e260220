// Stand-in for the Baidu map SDK (a renderer, not rebuilt): the map view's listener; the stand-in never calls it.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public interface MKMapViewListener {
	void onMapMoveFinish();

	void onMapLoadFinish();

	void onMapAnimationFinish();

	void onGetCurrentMap(Bitmap b);

	void onClickMapPoi(MapPoi poi);
}
