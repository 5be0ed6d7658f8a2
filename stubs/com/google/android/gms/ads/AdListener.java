// Stand-in for the ad service's AdListener (play-services-ads is not served here): see InterstitialAd.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
