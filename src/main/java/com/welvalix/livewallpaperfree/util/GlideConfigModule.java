/*
 * Sets Glide's global defaults when the library reads this app module. Decoding prefers RGB_565,
 * which uses two bytes per pixel against four for ARGB_8888, unless a request asks otherwise. The
 * memory cache is a 20 MB LRU cache, the bitmap pool is sized with the 30 MB value, and the disk
 * cache lives in the app's internal cache directory at the factory's default size.
 */
package com.welvalix.livewallpaperfree.util;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public final class GlideConfigModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565);

        int memoryCacheSizeBytes = 1024 * 1024 * 20; // 20 MB
        int diskCacheSizeBytes = 1024 * 1024 * 30; // 30 MB
        glideBuilder.setDefaultRequestOptions(requestOptions);
        glideBuilder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));
        glideBuilder.setBitmapPool(new LruBitmapPool(diskCacheSizeBytes));
        glideBuilder.setDiskCache(new InternalCacheDiskCacheFactory(context));
    }

}
