/*
 * Shows a swipeable preview of a wallpaper list passed in the launching intent, one
 * PreviewFragment per entry, opened on the entry whose image URL equals the intent's "imageUrl"
 * extra. initData builds every fragment up front into the fragments list, and the pager adapter
 * hands them out by position. vpPreview is filled in by PreviewListActivity_ViewBinding, so the
 * binding in onCreate must have happened before initData touches the pager.
 */
package com.welvalix.livewallpaperfree.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvalix.livewallpaperfree.R;
import com.welvalix.livewallpaperfree.base.BaseActivity;
import com.welvalix.livewallpaperfree.contract.ItemListener;
import com.welvalix.livewallpaperfree.entity.WallpaperEntity;
import com.welvalix.livewallpaperfree.fragment.PreviewFragment;
import com.welvalix.livewallpaperfree.presenter.PreviewListPresenter;
import com.welvalix.livewallpaperfree.util.ContentHeightAdjuster;

import java.util.ArrayList;
import java.util.List;

public class PreviewListActivity extends BaseActivity<PreviewListPresenter> implements ItemListener{
    @BindView(R.id.vp_preview)
    public ViewPager vpPreview;

    /**
     * URL of the wallpaper to open first, read from the "imageUrl" intent extra.
     */
    private String imageUrl;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Entries from the "ImageList" extra; the same index selects the entry here, its fragment in
     * fragments and its pager page.
     */
    List<WallpaperEntity> imageList;
    /**
     * Page index chosen in initData; stays 0 when no entry matches imageUrl.
     */
    public int currentIndex = 0;

    @Override
    protected void attachBaseContext(Context base) {
        // The audio service is taken from the application context instead of this activity
        super.attachBaseContext(new ContextWrapper(base) {
            @Override
            public Object getSystemService(String name) {
                // Only the audio service is redirected; every other name goes to the wrapped base
                // context unchanged.
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_preview_list;
    }


    @Override
    public final void initView() {
        new ContentHeightAdjuster(this);
    }

    @Override
    public final void initData() {
        // The extra must hold a Serializable List of WallpaperEntity; the cast is unchecked, so
        // wrong element types only fail later when an element is used.
        imageList = (List<WallpaperEntity>) getIntent().getSerializableExtra("ImageList");
        imageUrl = getIntent().getStringExtra("imageUrl");
        // Every fragment is created here before the adapter exists; the order of fragments must
        // match imageList for getItem to return the right page.
        for (WallpaperEntity info : imageList) {
            PreviewFragment fragment = PreviewFragment.newInstance(info);
            fragments.add(fragment);
        }
        vpPreview.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                // A null list gives an empty pager rather than an exception from the adapter.
                if (imageList == null) {
                    return 0;
                }

                return imageList.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt fragment for that position instead of creating a new one.
                return fragments.get(position);
            }
        });
        // Keeps one page on each side of the visible page alive.
        vpPreview.setOffscreenPageLimit(1);
        // Example: URLs [a, b, c] with imageUrl b select index 1; with no match the pager stays on
        // page 0.
        int selectIndex = 0;
        for (int i = 0; i < imageList.size(); i++) {
            WallpaperEntity info = imageList.get(i);
            // Every entry's getImageUrl() must be non-null; the comparison is exact string
            // equality, and the first match wins when URLs repeat.
            if (info.getImageUrl().equals(imageUrl)) {
                selectIndex = i;
                currentIndex = selectIndex;
                vpPreview.setCurrentItem(selectIndex);
                break;
            }
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate so that the views it looks up exist.
        ButterKnife.bind(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity, and the event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
