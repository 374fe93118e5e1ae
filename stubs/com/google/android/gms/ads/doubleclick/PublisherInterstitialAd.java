// Stand-in for Google Mobile Ads (play-services-ads) PublisherInterstitialAd, an ad service no
// registry serves here. Every load answers no fill, after loadAd has returned; nothing ever shows.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public final class PublisherInterstitialAd {
    private static final String TAG = "PublisherInterstitialAd";
    private String adUnitId;
    private AdListener adListener;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request argument is ignored and no network call is made, while the library sends the
     * request to fetch an ad.
     */
    public void loadAd(PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.w(TAG, "show " + adUnitId + ": no ad is loaded");
    }
}
