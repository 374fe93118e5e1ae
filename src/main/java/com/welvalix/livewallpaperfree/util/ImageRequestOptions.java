package com.welvalix.livewallpaperfree.util;

/**
 * Request options that keep their own type when options are applied or cloned.
 */
public final class ImageRequestOptions extends com.bumptech.glide.f.d_2 {

    @Override
    public final com.bumptech.glide.f.d_2 a(com.bumptech.glide.f.d_2 options) {
        return applyOptions(options);
    }

    /**
     * Casts super.a's result, so any other returned type throws ClassCastException.
     */
    public final ImageRequestOptions applyOptions(com.bumptech.glide.f.d_2 options) {
        return (ImageRequestOptions) super.a(options);
    }

    /**
     * Delegates to super.a() and casts in the same way.
     */
    @Override
    public final Object clone() {
        return (ImageRequestOptions) super.a();
    }
}
