// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: the ad listener.
// Here every request fails with "no fill", so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
