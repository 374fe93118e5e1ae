/*
 * Ties PreviewListActivity's vpPreview field to the ViewPager with id vp_preview inside the source
 * view and clears that field again when unbind is called.
 */
package com.welvalix.livewallpaperfree.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalix.livewallpaperfree.R;

public class PreviewListActivity_ViewBinding implements Unbinder {
  private PreviewListActivity target;

  @UiThread
  public PreviewListActivity_ViewBinding(PreviewListActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a ViewPager.
    target.vpPreview = Utils.findRequiredViewAsType(source, R.id.vp_preview, "field 'vpPreview'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewListActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPreview = null;
  }
}
