/*
 * Feeds a sectioned grid where normal WallpaperAdEntity items are wallpaper thumbnails and header
 * items carry a Facebook native ad. The base section adapter inflates the caller's layout for
 * normal items and native_ad_unit for headers, and it sends each item to convert or convertHead by
 * its header flag. The stored Context serves both Glide loads and the construction of the
 * ad-options view.
 */
package com.welvalix.livewallpaperfree.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.entity.WallpaperAdEntity;
import com.welvalix.livewallpaperfree.util.ImageLoadListener;

import java.util.ArrayList;
import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter<WallpaperAdEntity, BaseViewHolder> {
    Context context;

    public SectionAdapter(int layoutResId, List<WallpaperAdEntity> data, Context context) {
        // Header rows always use native_ad_unit, and only the content row layout is chosen by the
        // caller.
        super(layoutResId, R.layout.native_ad_unit, data);
        this.context = context;

    }

    @Override
    public void convert(BaseViewHolder helper, WallpaperAdEntity item) {
        // Header items are skipped here because their views are filled in convertHead.
        if(!item.isHeader) {
            String imageUrl = item.getImageUrl();
            String url;
            if (imageUrl.endsWith(".jpg")) {
                url = imageUrl.replace(".jpg", "l.jpg");                //用品质降低的图来进行预览
            } else if (imageUrl.endsWith(".mp4")) {
                url = imageUrl.replace(".mp4", "l.jpg");
            } else {
                url = imageUrl.substring(0, imageUrl.lastIndexOf(".")) + "l.jpg"; //支持gif格式
            }

            final ImageView imageView = helper.getView(R.id.image);
            // Thumbnails are center-cropped, show place_holder while loading and palce_error on
            // failure, and are fetched at high priority. They bypass the memory cache but use
            // Glide's automatic disk caching.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.place_holder)
                    .error(R.mipmap.palce_error)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(context)
                    .load(url)
                    .listener(new ImageLoadListener())
                    .apply(requestOptions)
                    .into(imageView);
            // The iv_video badge follows getLocked, not a video flag: any nonzero value shows it
            // and 0 hides it.
            helper.setVisible(R.id.iv_video,item.getLocked() != 0);
        }
    }

    @Override
    public void convertHead(BaseViewHolder helper, WallpaperAdEntity item) {

        // Headers whose ad is null are left as inflated or as they were last bound.
        if(item.getFaceBookAd() != null){
            NativeAd nativeAd = item.getFaceBookAd();
            helper.setText(R.id.native_ad_title, nativeAd.getAdvertiserName());
            helper.setText(R.id.native_ad_body, nativeAd.getAdBodyText());
            helper.setText(R.id.native_ad_call_to_action, nativeAd.getAdCallToAction());
            // The call-to-action text is set before visibility is decided, and the button is
            // hidden when the ad has no call to action.
            helper.setVisible(R.id.native_ad_call_to_action, nativeAd.hasCallToAction());
            NativeAdLayout nativeAdLayout = helper.getView(R.id.native_ad_layout);

            // A new AdOptionsView is built on every bind. Clearing the container first keeps just
            // one, placed at index 0.
            AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
            LinearLayout adChoicesContainer = helper.getView(R.id.ad_choices_container);
           adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            // Create native UI using the ad metadata.
            MediaView nativeAdIcon =helper.getView(R.id.native_ad_icon);
            MediaView nativeAdMedia = helper.getView(R.id.native_ad_media);
            Button nativeAdCallToAction = helper.getView(R.id.native_ad_call_to_action);

            // Register the icon, media and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdIcon);
            clickableViews.add(nativeAdMedia);
            clickableViews.add(nativeAdCallToAction);

            // This registers the whole ad layout with the SDK, naming the media and icon views,
            // and makes only the three collected views clickable. The title and body text are not
            // in that list.
            nativeAd.registerViewForInteraction(nativeAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);

        }
    }
}
