// Stand-in for the ad SDK's request queue factory: no network requests are made here.
package com.brarofen.ads.sdk.volley.toolbox;

import android.content.Context;

import com.brarofen.ads.sdk.volley.RequestQueue;

public class Volley {
	public static RequestQueue newRequestQueue(Context context) {
		return new RequestQueue();
	}
}
