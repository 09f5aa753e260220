// Stand-in for the Baidu map SDK (a renderer, not rebuilt): hears taps on a shown popup.
package com.baidu.mapapi.map;

public interface PopupClickListener {
	void onClickedPopup(int index);
}
