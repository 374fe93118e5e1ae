// Stand-in for Google Mobile Ads (play-services-ads) RewardedVideoAd, an ad service no registry
// serves here. Every load answers no fill, after loadAd has returned; no video shows and no
// reward is given.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * A class with a public constructor here, while the library's RewardedVideoAd is an interface
 * obtained from MobileAds.getRewardedVideoAdInstance.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.w("RewardedVideoAd", "show: no ad is loaded");
    }
}
