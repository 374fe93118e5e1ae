/*
 * Binds WallpaperAdEntity items into grid cells by loading a preview derived from each item's
 * image URL with Glide and toggling a video badge from the item's getVideo flag.
 */
package com.welvalix.livewallpaperfree.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.entity.WallpaperAdEntity;

/**
 * Shows wallpaper thumbnails with a video badge.
 */
public class MainAcvityAdapter extends BaseQuickAdapter<WallpaperAdEntity, MainAcvityAdapter.MainViewHolder> {
    @Override
    public void convert(MainViewHolder holder, WallpaperAdEntity item) {
        // The preview URL rule turns ".jpg" or ".mp4" into "_d.jpg", and any other extension is
        // cut at the last dot, so "w/1.png" gives "w/1_d.jpg". A URL with no dot makes substring
        // throw.
        String imageUrl = item.getImageUrl();
        String url;
        if (imageUrl.endsWith(".jpg")) {
            url = imageUrl.replace(".jpg", "_d.jpg");
        } else if (imageUrl.endsWith(".mp4")) {
            url = imageUrl.replace(".mp4", "_d.jpg");
        }else{
            url = imageUrl.substring(0, imageUrl.lastIndexOf(".")) + "_d.jpg";
        }
        Glide.with(mContext)
                .load(url)
                .into(holder.image);
        // Visibility is set in both branches because holders are recycled and would otherwise keep
        // the previous item's badge state.
        if(item.getVideo()){
            holder.iv_video.setVisibility(View.VISIBLE);
        }else{
            holder.iv_video.setVisibility(View.GONE);
        }
    }

    /**
     * This passes 0 as the layout id to the base adapter. The constructor is protected, so it can
     * be reached only from subclasses or this package.
     */
    protected MainAcvityAdapter() {
        super(0);
    }

    class MainViewHolder extends BaseViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.iv_video)
        ImageView iv_video;

        public MainViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

}
