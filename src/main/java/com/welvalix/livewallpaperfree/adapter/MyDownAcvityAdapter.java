package com.welvalix.livewallpaperfree.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.core.entity.DownFileEntity;

import java.util.List;

/**
 * Lists downloaded files as thumbnails, with a video badge and an optional delete overlay.
 */
public class MyDownAcvityAdapter extends BaseQuickAdapter<DownFileEntity, MyDownAcvityAdapter.MainViewHolder> {
    public MyDownAcvityAdapter(@Nullable List<DownFileEntity> data) {
        super(R.layout.activity_item, data);
    }

    @Override
    public void convert(MainViewHolder baseViewHolder, DownFileEntity item) {
        MainViewHolder mainViewHolder = (MainViewHolder) baseViewHolder;
        // The full URL is built from a fixed host plus fileName. fileName needs an extension for
        // the branches below; without a '.', substring throws.
        String url_temp = "https://i.imgur.com/" + ((DownFileEntity)item).fileName;
        String url;
        // "a.jpg" or "a.mp4" becomes "al.jpg", and any other extension is swapped for "l.jpg".
        if (url_temp.endsWith(".jpg")) {
            url = url_temp.replace(".jpg", "l.jpg");
        } else if (url_temp.endsWith(".mp4")) {
            url = url_temp.replace(".mp4", "l.jpg");
        }else{
            url = url_temp.substring(0, url_temp.lastIndexOf(".")) + "l.jpg";
        }
        Glide.with(mContext)
                .load(url)
                .into(mainViewHolder.image);
        // fileType 3 marks an mp4; images (1) and gifs (2) hide the badge.
        if(((DownFileEntity) item).fileType != 3 ){
            mainViewHolder.iv_video.setVisibility(View.GONE);
        }else{
            mainViewHolder.iv_video.setVisibility(View.VISIBLE);
        }

        if(((DownFileEntity) item).isLongClick){
            mainViewHolder.rl_delete.setVisibility(View.VISIBLE);
            // Resets the selection because recycled holders keep the state of the previous item.
            mainViewHolder.rl_delete.setSelected(false);
        }else{
            mainViewHolder.rl_delete.setVisibility(View.GONE);
        }
        // Lets the adapter's child click listener receive taps on rl_delete.
        baseViewHolder.addOnClickListener(R.id.rl_delete);
    }

    class MainViewHolder extends BaseViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.iv_video)
        ImageView iv_video;
        @BindView(R.id.cb_delete)
        ImageView cb_delete;
        @BindView(R.id.rl_delete)
        RelativeLayout rl_delete;

        public MainViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


}
