// Stand-in for Google Mobile Ads (play-services-ads) AdListener, an ad service no registry serves
// here. Callbacks default to doing nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
