// Stand-in for the ad SDK's image cache holder: nothing is downloaded, so the cache holds nothing.
package com.brarofen.ads.sdk.utils;

import com.brarofen.ads.sdk.volley.toolbox.ImageLoader;

public class c {
	private static final ImageLoader.ImageCache CACHE = new ImageLoader.ImageCache() {
	};

	public static ImageLoader.ImageCache b() {
		return CACHE;
	}
}
