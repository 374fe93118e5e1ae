/*
 * Connects a PreviewFragment to its inflated layout. The constructor looks up each required view
 * by id in source, stores it in one of the fragment's fields, and gives six of those views a
 * debouncing click listener that forwards every click to target.onViewClicked. The six clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners later.
 * unbind clears all fourteen fragment fields and these listener references, and any second call
 * throws IllegalStateException.
 */
package com.welvalix.livewallpaperfree.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalix.livewallpaperfree.R;

public class PreviewFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    private PreviewFragment target;

    /**
     * These view fields are held only so unbind can remove the listeners set in the constructor.
     * Each one stays non-null from construction until unbind.
     */
    private View viewIvClose;

    private View viewIvLike;

    private View viewIvShare;

    private View viewDownBtn;

    private View viewSetWallpaperBtn;

    private View viewGetVideo;

    @UiThread
    public PreviewFragment_ViewBinding(final PreviewFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, so the layout must contain
        // every id bound here. The string is only the description used in that error.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        // castView checks the found view against the ImageView type and fails with a similar
        // description if it is some other type. The uncast view is also kept so its listener can
        // be removed later.
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // DebouncingOnClickListener debounces repeated clicks before calling doClick. All six
        // listeners share one handler, which receives the clicked view so it can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
        target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
        viewIvLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
        target.tvHeartNum = Utils.findRequiredViewAsType(source, R.id.tv_heart_num, "field 'tvHeartNum'", TextView.class);
        target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_download_num, "field 'tvDownloadNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.down_btn, "field 'downBtn' and method 'onViewClicked'");
        target.downBtn = Utils.castView(view, R.id.down_btn, "field 'downBtn'", TextView.class);
        viewDownBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_wallpaper_btn, "field 'setWallpaperBtn' and method 'onViewClicked'");
        target.setWallpaperBtn = Utils.castView(view, R.id.set_wallpaper_btn, "field 'setWallpaperBtn'", TextView.class);
        viewSetWallpaperBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_video, "field 'getVideo' and method 'onViewClicked'");
        target.getVideo = Utils.castView(view, R.id.get_video, "field 'getVideo'", TextView.class);
        viewGetVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // progressBar is bound as an ImageView, so the layout's progress_bar must be an ImageView
        // or a subclass of it.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ImageView.class);
        // The field name slideHint differs from its id, ll_tv_slide_pre, and only the id is used
        // for the lookup.
        target.slideHint = Utils.findRequiredViewAsType(source, R.id.ll_tv_slide_pre, "field 'slideHint'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviewFragment target = this.target;
        // A second unbind fails here before anything is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other work so that the guard above fires on any later call.
        this.target = null;

        // Drops the fragment's references to the bound views. Code that reads these fields after
        // unbind gets null.
        target.view = null;
        target.frameLayout = null;
        target.ivClose = null;
        target.tvActivityName = null;
        target.ivLike = null;
        target.ivShare = null;
        target.ivHeart = null;
        target.tvHeartNum = null;
        target.tvDownloadNum = null;
        target.downBtn = null;
        target.setWallpaperBtn = null;
        target.getVideo = null;
        target.progressBar = null;
        target.slideHint = null;

        // Each anonymous listener captured target, so removing the listeners keeps the views from
        // holding the fragment.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewIvLike.setOnClickListener(null);
        viewIvLike = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
        viewDownBtn.setOnClickListener(null);
        viewDownBtn = null;
        viewSetWallpaperBtn.setOnClickListener(null);
        viewSetWallpaperBtn = null;
        viewGetVideo.setOnClickListener(null);
        viewGetVideo = null;
    }
}
