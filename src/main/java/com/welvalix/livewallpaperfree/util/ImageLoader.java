/*
 * Loads an image URL into an ImageView with Glide while a separate loading view plays an
 * AnimationDrawable, and hides that loading view once the request ends. On failure it also shows a
 * fail view with a retry control, as the callback comment describes.
 */
package com.welvalix.livewallpaperfree.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.welvalix.livewallpaperfree.R;

public final class ImageLoader {
    public static void loadImage(final Context context, final String url, final ImageView imageView, final ImageView loadingView, final FrameLayout container, final AnimationDrawable animation){
        // Requests are center-cropped and high priority. They skip the memory cache, so each call
        // reads from Glide's automatic disk cache or the network even when the same URL was just
        // shown.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.place_holder)    //占位符
                .error(R.mipmap.palce_error)   //错误占位符
                .priority(Priority.HIGH)               //加载图片优先级
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);   //缓存数据

        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Every failure stops the loading view and adds an image_load_fail view to
                // container. Retry removes that view, shows the loading view again and starts a
                // fresh loadImage with the same arguments.
                if (animation.isRunning()) {
                    animation.stop();
                }
                // Both callbacks return false, so Glide still sets the error placeholder or the
                // loaded drawable on imageView itself.
                loadingView.setVisibility(View.GONE);
                // Inflated with a null parent, so the root layout params from image_load_fail are
                // dropped and container applies its own defaults.
                final View failView = LayoutInflater.from(context).inflate(R.layout.image_load_fail, null);
                container.addView(failView);
                ImageView retryView = failView.findViewById(R.id.load_fail_retry);
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        container.removeView(failView);
                        loadingView.setVisibility(View.VISIBLE);
                        animation.start();
                        // Each retry builds a new request with fresh options and a fresh listener.
                        // A repeated failure adds a new fail view, since the old one was removed
                        // just above.
                        loadImage(context,url,imageView,loadingView,container,animation);
                    }
                });
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if(animation.isRunning()){
                    animation.stop();
                }
                loadingView.setVisibility(View.GONE);
                return false;
            }
        }).apply(options).into(imageView);
    }
}
