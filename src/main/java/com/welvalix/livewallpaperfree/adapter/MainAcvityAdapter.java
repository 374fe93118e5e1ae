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
 * Shows wallpaper thumbnails with a video badge. The same holder cast rule applies as in the other
 * adapters.
 */
public class MainAcvityAdapter extends BaseQuickAdapter<WallpaperAdEntity, MainAcvityAdapter.MainViewHolder> {
    @Override
    public void convert(MainViewHolder baseViewHolder, WallpaperAdEntity item) {
        MainViewHolder mainViewHolder = (MainViewHolder) baseViewHolder;
        String url_temp = ((WallpaperAdEntity) item).getImageUrl();
        String url;
        if (url_temp.endsWith(".jpg")) {
            // Uses a "_d.jpg" suffix here, so "a.jpg" becomes "a_d.jpg". Other extensions are
            // swapped the same way, and a URL without a '.' throws in substring.
            url = url_temp.replace(".jpg", "_d.jpg");
        } else if (url_temp.endsWith(".mp4")) {
            url = url_temp.replace(".mp4", "_d.jpg");
        }else{
            url = url_temp.substring(0, url_temp.lastIndexOf(".")) + "_d.jpg";
        }
        Glide.with(mContext)
                .load(url)
                .into(mainViewHolder.image);
        // Here the badge follows the boolean from getVideo, not a numeric flag.
        if(((WallpaperAdEntity) item).getVideo()){
            mainViewHolder.iv_video.setVisibility(View.VISIBLE);
        }else{
            mainViewHolder.iv_video.setVisibility(View.GONE);
        }
    }

    /**
     * Protected, so only subclasses or classes in this package can build it. It passes 0 as the
     * item layout resource.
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
