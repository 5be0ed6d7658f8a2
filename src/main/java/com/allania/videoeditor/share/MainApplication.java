/*
 * Keeps the running Application as a static singleton and starts loading one interstitial ad when
 * the process starts. requestNewInterstitial later shows that ad if it is ready and tells the
 * caller whether it did.
 */
package com.allania.videoeditor.share;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainApplication extends Application {

    private static MainApplication mInstance;
    public InterstitialAd mInterstitialAd;
    public AdRequest ins_adRequest;

    /**
     * Null until onCreate has run.
     */
    public static MainApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        LoadAds();
    }

    public void LoadAds() {
        mInterstitialAd = new InterstitialAd(this);
        ins_adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(ins_adRequest);
    }

    /**
     * Returns false when no ad is loaded, so the caller can go on without one.
     */
    public boolean requestNewInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            return true;
        }
        return false;
    }
}
