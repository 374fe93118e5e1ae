// Stand-in for Google Mobile Ads (play-services-ads) MobileAds, an ad service no registry serves
// here. Initialising does nothing; rewarded video ads never fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        Log.d("MobileAds", "initialize " + applicationCode + " (stand-in, no ads are served)");
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }
}
