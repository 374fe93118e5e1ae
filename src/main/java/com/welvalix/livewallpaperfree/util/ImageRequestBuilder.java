package com.welvalix.livewallpaperfree.util;

import com.bumptech.glide.e_2;

public final class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.k<TranscodeType> {

    ImageRequestBuilder(e_2 glide, com.bumptech.glide.l requestManager, Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    /**
     * Returns super.a() cast to ImageRequestBuilder. Any other type throws ClassCastException.
     */
    @Override
    public final Object clone() {
        return (ImageRequestBuilder) super.a();
    }

}
