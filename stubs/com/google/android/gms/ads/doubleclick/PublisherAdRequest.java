// Stand-in for Google Mobile Ads (play-services-ads) PublisherAdRequest, an ad service no registry
// serves here.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    PublisherAdRequest() {
    }

    public static final class Builder {
        public PublisherAdRequest build() {
            // The request carries no settings, since this builder has none of the real builder's
            // options.
            return new PublisherAdRequest();
        }
    }
}
