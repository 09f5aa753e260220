// Stand-in for the ad SDK's image loader: no images are downloaded here.
package com.brarofen.ads.sdk.volley.toolbox;

import com.brarofen.ads.sdk.volley.RequestQueue;

public class ImageLoader {
	public interface ImageCache {
	}

	public ImageLoader(RequestQueue queue, ImageCache cache) {
	}
}
