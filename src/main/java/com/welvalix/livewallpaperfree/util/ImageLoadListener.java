package com.welvalix.livewallpaperfree.util;

import android.graphics.drawable.Drawable;

/**
 * Both callbacks do nothing and return false.
 */
public final class ImageLoadListener implements com.bumptech.glide.f.c_2<Drawable> {

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }
}
