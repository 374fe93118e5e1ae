package com.welvalix.livewallpaperfree.util;

import android.support.annotation.NonNull;

import com.bumptech.glide.e_2;

public final class ImageRequestManager extends com.bumptech.glide.l {

    public ImageRequestManager(e_2 glide, com.bumptech.glide.manager.h lifecycle, com.bumptech.glide.manager.m treeNode) {
        super(glide, lifecycle, treeNode);
    }

    @Override
    public final com.bumptech.glide.k a(Class resourceClass) {
        return new ImageRequestBuilder<>(this.a, this, resourceClass);
    }

    @Override
    public final void a(@NonNull com.bumptech.glide.f.d_2 options) {
        if (options instanceof ImageRequestOptions) {
            super.a(options);
        } else {
            super.a(
                    new ImageRequestOptions().applyOptions(options)
            );
        }
    }
}
