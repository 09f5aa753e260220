// Stand-in for the ad SDK's network image view: keeps the url, downloads nothing.
package com.brarofen.ads.sdk.volley.toolbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NetworkImageView extends ImageView {
	private String url;

	public NetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url, ImageLoader loader) {
		this.url = url;
	}
}
