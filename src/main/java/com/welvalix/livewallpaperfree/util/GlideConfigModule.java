package com.welvalix.livewallpaperfree.util;

import android.content.Context;

import com.bumptech.glide.f_2;

public final class GlideConfigModule extends com.bumptech.glide.d.a_2 {
    @Override
    public void a(Context context, f_2 glideBuilder) {
        com.bumptech.glide.f.d_2 requestOptions = new com.bumptech.glide.f.d_2()
                .a(com.bumptech.glide.c.b_2.PREFER_RGB_565);

        // Sizes are in bytes: 20 × 1024 × 1024 = 20,971,520 here and 31,457,280 below. Both fit
        // easily in an int.
        int memoryCacheSizeBytes = 1024 * 1024 * 20; // 20 MB
        int diskCacheSizeBytes = 1024 * 1024 * 30; // 30 MB
        glideBuilder.k = requestOptions;
        glideBuilder.d = new com.bumptech.glide.c.b.b.g(memoryCacheSizeBytes);
        glideBuilder.b = new com.bumptech.glide.c.b.a.j(diskCacheSizeBytes);
        glideBuilder.g = new com.bumptech.glide.c.b.b.f(context, (byte) 0);
    }

}
