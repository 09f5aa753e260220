// Stand-in for the ad SDK's ad fetcher: only the url comparison the interstitial uses.
package com.brarofen.ads.sdk.loader;

public class Fetcher {
	public static class AdFormat {
		/** Whether the urls are equal once their query strings are stripped. */
		public static boolean compareUrlIgnoreAdFormat(String a, String b) {
			return a != null && b != null && strip(a).equals(strip(b));
		}

		private static String strip(String url) {
			int q = url.indexOf('?');
			return q < 0 ? url : url.substring(0, q);
		}
	}
}
