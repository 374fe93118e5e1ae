/*
 * Connects SettingActivity's nine view fields to views in the source view by id. Clicks on
 * iv_close, tv_service and iv_set_open are routed to onViewClicked, and those three views are kept
 * so unbind can detach their listeners. unbind nulls every field and listener; it can run once,
 * and a second call throws.
 */
package com.welvalix.livewallpaperfree.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalix.livewallpaperfree.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These three view fields are held only so unbind can remove the click listeners.
   */
  private View ivCloseView;

  private View tvServiceView;

  private View ivSetOpenView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in a single step.
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set_open, "field 'ivSetOpen' and method 'onViewClicked'");
    target.ivSetOpen = Utils.castView(view, R.id.iv_set_open, "field 'ivSetOpen'", ImageView.class);
    ivSetOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvActivityName = null;
    target.ivLike = null;
    target.ivShare = null;
    target.tvDelete = null;
    target.tvSetting = null;
    target.tvPrivacy = null;
    target.tvService = null;
    target.ivSetOpen = null;

    // Listeners are removed from the views so that the views no longer reach the activity after
    // unbind.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    ivSetOpenView.setOnClickListener(null);
    ivSetOpenView = null;
  }
}
