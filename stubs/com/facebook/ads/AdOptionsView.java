// Stand-in for the Facebook Audience Network SDK (AdOptionsView), an ad service no registry serves
// here. An empty view.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        // Shows no AdChoices icon, unlike the SDK's view.
        super(context);
    }
}
