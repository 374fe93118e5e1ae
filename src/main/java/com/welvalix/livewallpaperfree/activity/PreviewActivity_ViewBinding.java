/*
 * Connects PreviewActivity's bound fields and its click handler to views under a given root. The
 * constructor looks up each id, checks its type and stores it on the target. For the six clickable
 * ids it also installs a debouncing listener that forwards to onViewClicked. Those six views are
 * kept here as well, so unbind can detach their listeners after clearing the target's fields.
 */
package com.welvalix.livewallpaperfree.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalix.livewallpaperfree.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind finds null and throws.
   */
  private PreviewActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View downBtnView;

  private View ivLikeView;

  private View setWallpaperBtnView;

  private View ivCloseView;

  private View getVideoView;

  private View ivShareView;

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    target.tvHeartNum = Utils.findRequiredViewAsType(source, R.id.tv_heart_num, "field 'tvHeartNum'", TextView.class);
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_download_num, "field 'tvDownloadNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.down_btn, "field 'downBtn' and method 'onViewClicked'");
    target.downBtn = Utils.castView(view, R.id.down_btn, "field 'downBtn'", TextView.class);
    downBtnView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its re-enable is posted
    // back to the main thread. Every clickable view forwards to the same onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_wallpaper_btn, "field 'setWallpaperBtn' and method 'onViewClicked'");
    target.setWallpaperBtn = Utils.castView(view, R.id.set_wallpaper_btn, "field 'setWallpaperBtn'", TextView.class);
    setWallpaperBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // progressBar has no click handler, so it is looked up and typed in one call.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_video, "field 'getVideo' and method 'onViewClicked'");
    target.getVideo = Utils.castView(view, R.id.get_video, "field 'getVideo'", TextView.class);
    getVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.ivHeart = null;
    target.tvHeartNum = null;
    target.tvDownloadNum = null;
    target.downBtn = null;
    target.setWallpaperBtn = null;
    target.progressBar = null;
    target.ivClose = null;
    target.ivLike = null;
    target.ivShare = null;
    target.getVideo = null;

    // Listeners are removed through the saved views, not the target's fields, which were set to
    // null above.
    downBtnView.setOnClickListener(null);
    downBtnView = null;
    setWallpaperBtnView.setOnClickListener(null);
    setWallpaperBtnView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    getVideoView.setOnClickListener(null);
    getVideoView = null;
  }
}
