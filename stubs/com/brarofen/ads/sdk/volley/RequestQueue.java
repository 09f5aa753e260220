// Stand-in for the ad SDK's request queue: no network requests are made here.
package com.brarofen.ads.sdk.volley;

public class RequestQueue {
}
