/*
 * Binds downloaded files (DownFileEntity) into activity_item grid cells. Each cell loads a preview
 * built from the file name and shows a video badge and a delete overlay from the entry's fileType
 * and isLongClick flags. The ButterKnife-bound holder supplies the views.
 */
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

public class MyDownAcvityAdapter extends BaseQuickAdapter<DownFileEntity, MyDownAcvityAdapter.MainViewHolder> {
    public MyDownAcvityAdapter(@Nullable List<DownFileEntity> data) {
        super(R.layout.activity_item, data);
    }

    @Override
    public void convert(MainViewHolder holder, DownFileEntity item) {
        // The image address is a fixed host prefix plus the stored file name, so fileName must
        // include its extension. For example, "abc.mp4" yields the prefix plus "abcl.jpg" below.
        String imageUrl = "https://i.imgur.com/" + item.fileName;
        String url;
        if (imageUrl.endsWith(".jpg")) {
            url = imageUrl.replace(".jpg", "l.jpg");
        } else if (imageUrl.endsWith(".mp4")) {
            url = imageUrl.replace(".mp4", "l.jpg");
        }else{
            url = imageUrl.substring(0, imageUrl.lastIndexOf(".")) + "l.jpg";
        }
        Glide.with(mContext)
                .load(url)
                .into(holder.image);
        // fileType 3 marks an mp4; images (1) and gifs (2) hide the badge.
        if(item.fileType != 3 ){
            holder.iv_video.setVisibility(View.GONE);
        }else{
            holder.iv_video.setVisibility(View.VISIBLE);
        }

        // The overlay is visible only in long-click mode and is forced unselected on each bind, so
        // a reused holder never shows a stale selected state.
        if(item.isLongClick){
            holder.rl_delete.setVisibility(View.VISIBLE);
            holder.rl_delete.setSelected(false);
        }else{
            holder.rl_delete.setVisibility(View.GONE);
        }
        // rl_delete is registered as a child click target on every bind, so the adapter's
        // child-click listener receives taps on it with the item position.
        holder.addOnClickListener(R.id.rl_delete);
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
