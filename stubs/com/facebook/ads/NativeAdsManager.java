// Stand-in for the Facebook Audience Network SDK (NativeAdsManager), an ad service no registry
// serves here. Every load answers no fill through onAdError, after loadAds has returned.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        // Makes no request. The SDK fetches ads over the network; this only posts a no-fill error
        // to the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdError(AdError.NO_FILL);
                }
            }
        });
    }

    /**
     * No ad is ever loaded.
     */
    public int getUniqueNativeAdCount() {
        return 0;
    }

    /**
     * Null: no ad is ever loaded.
     */
    public NativeAd nextNativeAd() {
        return null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
