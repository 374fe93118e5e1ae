// Stand-in for Google Mobile Ads (play-services-ads) AdRequest, an ad service no registry serves
// here. Carries nothing: no request ever reaches a network.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * The error code every load answers with.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
