// Stand-in for the AdMob SDK's AdListener: the callbacks the ad classes in this folder make.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
