/*
 * A Glide RequestBuilder whose only change is a clone typed as ImageRequestBuilder, so chained
 * calls after clone keep this type. The package-private constructor is called by
 * ImageRequestManager.as.
 */
package com.welvalix.livewallpaperfree.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Returns super.clone() cast to ImageRequestBuilder. Any other type throws ClassCastException.
     */
    @Override
    public final ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

}
