/*
 * Shows a two-column grid of featured wallpapers and mixes native ads into it. initData stores the
 * application context and asks the presenter to refresh. showPages, the PageListener callback,
 * replaces the item list, derives a preview list from the non-header entries, installs a fresh
 * adapter on the feature_fragment_item layout and starts an ad load whose results are inserted
 * into that list. A tap opens PreviewListActivity with the preview list and the tapped URL.
 * ButterKnife binds the RecyclerView in onCreateView and clears it in onDestroyView.
 */
package com.welvalix.livewallpaperfree.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.entity.WallpaperEntity;
import com.welvalix.livewallpaperfree.entity.WallpaperAdEntity;
import com.welvalix.livewallpaperfree.activity.PreviewListActivity;
import com.welvalix.livewallpaperfree.adapter.SectionAdapter;
import com.welvalix.livewallpaperfree.base.BaseRootFragment;
import com.welvalix.livewallpaperfree.contract.PageCallbacks;
import com.welvalix.livewallpaperfree.util.AppContextHolder;
import com.welvalix.livewallpaperfree.util.ClickThrottle;
import com.welvalix.livewallpaperfree.presenter.FeatureFragmentPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeaturedFragment extends BaseRootFragment<FeatureFragmentPresenter> implements PageCallbacks.PageListener {

    SectionAdapter adapter;
    /**
     * Backs the grid; after showPages it is the list that was passed in, and ads are inserted into
     * it in place.
     */
    List<WallpaperAdEntity>items = new ArrayList<>();
    /**
     * Holds copies of the non-header entries in grid order; the whole list goes to the preview
     * screen.
     */
    List<WallpaperEntity> previewItems= new ArrayList<>();
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    String adTag ="FaceBookAd";

    @Override
    public int getLayoutId() {
        return R.layout.new_fragment;
    }

    @Override
    public void initData() {
        // The shared holder is set before the presenter's refresh is requested.
        AppContextHolder.appContext = activity.getApplicationContext();
        presenter.refresh(activity, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=   super.onCreateView(inflater,container,savedInstanceState);
        // ButterKnife fills recycleView through FeaturedFragment_ViewBinding and returns the
        // Unbinder released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    Unbinder unbinder;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls recycleView, and a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void clear() {
        // recycleView is null after onDestroyView has unbound it, so scrolling is skipped then.
        if (recycleView != null) {
            recycleView.scrollToPosition(0);
        }

    }




    @Override
    public void showPages(List<WallpaperAdEntity> items) {
        if(this.items.size()!=0){
            this.items.clear();
        }
        this.items=items;
        int adCount = 0;
        if(this.items.size()>0){
            // One ad slot per full 10 wallpapers: 25 items give 2, and 9 items give 0.
            adCount = this.items.size()/10;
        }
        final NativeAdsManager manager = new NativeAdsManager(activity, "YOUR_PLACEMENT_ID", adCount);
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                int inserted = 0;
                // The loop runs once for each ad the manager reports, while inserted counts up and
                // picks each slot.
                for (int i = manager.getUniqueNativeAdCount(); i>0; i--){
                    WallpaperAdEntity wallpaperAdEntity = new WallpaperAdEntity(true,"");
                    // With 25 items the ads land at 10 and 21: the first ad pushes old item 10 to
                    // 11, so the second again follows ten wallpapers.
                    wallpaperAdEntity.setFaceBookAd(manager.nextNativeAd());
                    // every ad already inserted shifts the following positions by one
                    FeaturedFragment.this.items.add(10 * (inserted + 1) + inserted, wallpaperAdEntity);
                    inserted++;
                }
                // The adapter field is read when the callback runs, so it is the one the latest
                // showPages built.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAdError(AdError adError) {
                // Failures are only logged, and the grid keeps no ad entries.
                Log.d(adTag,adError.getErrorMessage()+adError.getErrorCode());
            }
        });
        manager.loadAds();


        // Entries flagged isHeader are skipped, and each copy takes only downloads, image URL,
        // locked and love.
        previewItems.clear();
        for(WallpaperAdEntity entry : this.items){
            if(!entry.isHeader){
                WallpaperEntity wallpaper = new WallpaperEntity(false,"");
                wallpaper.setDownloads(entry.getDownloads());
                wallpaper.setImageUrl(entry.getImageUrl());
                wallpaper.setLocked(entry.getLocked());
                wallpaper.setLove(entry.getLove());
                previewItems.add(wallpaper);
            }
        }

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recycleView.setLayoutManager(layoutManager);

        // The adapter gets the same list object as this.items, so click positions index
        // this.items.
        adapter = new SectionAdapter(R.layout.feature_fragment_item,items,activity);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap the throttle refuses does nothing.
                if(!ClickThrottle.isClickAllowed()){
                    return;
                }
                String imageUrl = FeaturedFragment.this.items.get(position).getImageUrl();
                // An entry without an image URL opens nothing.
                if(imageUrl==null){
                    return;
                }
                Intent intent = new Intent(activity,PreviewListActivity.class);
                // The cast holds because the field was created as an ArrayList.
                intent.putExtra("ImageList",(Serializable) previewItems);
                intent.putExtra("imageUrl",imageUrl);
                startActivity(intent);
            }
        });


    }

}
