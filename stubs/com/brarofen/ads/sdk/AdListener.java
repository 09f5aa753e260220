// Stand-in for the ad SDK's listener: hears an ad shown and dismissed.
package com.brarofen.ads.sdk;

public interface AdListener {
	void onAdPresent();

	void onAdDismiss();
}
