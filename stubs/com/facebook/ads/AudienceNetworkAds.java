// Stand-in for the Facebook Audience Network SDK (AudienceNetworkAds), an ad service no registry
// serves here. Initialising does nothing.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        // Only logs; the SDK starts its initialisation here.
        Log.d("AudienceNetworkAds", "initialize (stand-in, no ads are served)");
    }
}
