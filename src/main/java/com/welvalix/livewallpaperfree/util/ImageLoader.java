package com.welvalix.livewallpaperfree.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.e_2;
import com.welvalix.livewallpaperfree.R;

public final class ImageLoader {
    public static void loadImage(final Context context, final String url, final ImageView imageView, final ImageView loadingView, final FrameLayout container, final AnimationDrawable animation){
        com.bumptech.glide.f.d_2 options = new com.bumptech.glide.f.d_2()
                .c()
                .a(R.mipmap.place_holder)    //占位符
                .b(R.mipmap.palce_error)   //错误占位符
                .a(com.bumptech.glide.i.HIGH)               //加载图片优先级
                .a(true)
                .b(com.bumptech.glide.c.b.h.e);   //缓存数据

        e_2.b(context).a(url).a(new com.bumptech.glide.f.c_2<Drawable>() {
            @Override
            public boolean a() {
                // Every call adds a new image_load_fail view to container, and nothing here
                // removes it. Retry starts a fresh loadImage with the same arguments.
                final View incloudView = (View) LayoutInflater.from(context).inflate(R.layout.image_load_fail, null);
                container.addView(incloudView);
                ImageView reLoad = (ImageView) incloudView.findViewById(R.id.load_fail_retry);
                reLoad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadImage(context,url,imageView,loadingView,container,animation);
                    }
                });
                return false;
            }

            @Override
            public boolean b() {
                // Uses both animation and loadingView, so neither may be null.
                if(animation.isRunning()){
                    animation.stop();
                }
                loadingView.setVisibility(View.GONE);
                return false;
            }
        }).a(options).a(imageView);
    }
}
