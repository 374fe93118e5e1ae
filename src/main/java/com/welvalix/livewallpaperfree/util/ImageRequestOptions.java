package com.welvalix.livewallpaperfree.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request options that keep their own type when options are applied or cloned.
 */
public final class ImageRequestOptions extends RequestOptions {

    @Override
    public final RequestOptions apply(RequestOptions options) {
        return applyOptions(options);
    }

    /**
     * Casts super.apply's result, so any other returned type throws ClassCastException.
     */
    public final ImageRequestOptions applyOptions(RequestOptions options) {
        return (ImageRequestOptions) super.apply(options);
    }

    /**
     * Delegates to super.clone() and casts in the same way.
     */
    @Override
    public final ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }
}
