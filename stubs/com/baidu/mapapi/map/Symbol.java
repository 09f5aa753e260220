// Stand-in for the Baidu map SDK (a renderer, not rebuilt): a line's colour and width.
package com.baidu.mapapi.map;

public class Symbol {
	Color color;
	int width;

	public class Color {
		public int red, green, blue, alpha;
	}

	public void setLineSymbol(Color color, int width) {
		this.color = color;
		this.width = width;
	}
}
