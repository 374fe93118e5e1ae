/*
 * Binds a list of CollectionEntity favorites into grid cells built from activity_item. For each
 * cell it loads a preview image derived from the entry's file URL and shows or hides a video badge
 * and a delete overlay from the entry's flags. Each MainViewHolder gets its fields from
 * ButterKnife when the base adapter creates it, and convert then reads those fields.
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
import com.welvalix.livewallpaperfree.core.entity.CollectionEntity;

import java.util.List;

public class FavoritesAcvityAdapter extends BaseQuickAdapter<CollectionEntity, FavoritesAcvityAdapter.MainViewHolder> {
    public FavoritesAcvityAdapter(@Nullable List<CollectionEntity> data) {
        super(R.layout.activity_item, data);
    }

    @Override
    public void convert(MainViewHolder holder, CollectionEntity item) {
        // The preview URL swaps the extension for an "l.jpg" suffix, so "a/b.jpg" gives
        // "a/bl.jpg", "a/b.mp4" gives "a/bl.jpg" and "a/b.gif" gives "a/bl.jpg". The last branch
        // needs at least one dot in the URL, because lastIndexOf returns -1 otherwise and
        // substring throws.
        String imageUrl = item.fileUrl;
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

        // The delete overlay shows only while isLongClick is set. It is reset to unselected on
        // every bind, so a recycled cell does not keep an earlier selection.
        if(item.isLongClick){
            holder.rl_delete.setVisibility(View.VISIBLE);
            holder.rl_delete.setSelected(false);
        }else{
            holder.rl_delete.setVisibility(View.GONE);
        }
        // This registers rl_delete as a child click target so taps reach the adapter's child-click
        // listener with this position. It runs on every bind, even while the overlay is hidden.
        holder.addOnClickListener(R.id.rl_delete);
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, through the matching generated
     * binding class, so they are set before convert runs.
     */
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
