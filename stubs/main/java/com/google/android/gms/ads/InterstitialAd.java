// Stand-in for the AdMob SDK's full-screen interstitial: an ad network that fills every request
// with an empty ad. A shown ad stays open, showing nothing, until its listener hears onAdClosed,
// as when the player closes it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) throw new IllegalStateException("ad unit id must be set before loadAd");
        loaded = true;
        if (adListener != null) adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad once; a new one must be loaded to show again. */
    public void show() {
        if (!loaded) return;
        loaded = false;
    }
}
