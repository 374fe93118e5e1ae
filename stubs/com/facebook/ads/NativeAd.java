// Stand-in for the Facebook Audience Network SDK (NativeAd), an ad service no registry serves
// here. An ad that never loads: it has no texts and registering views does nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd {
    public NativeAd(Context context, String placementId) {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    /**
     * Ignores all its arguments; the SDK tracks clicks and impressions on these views.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }
}
