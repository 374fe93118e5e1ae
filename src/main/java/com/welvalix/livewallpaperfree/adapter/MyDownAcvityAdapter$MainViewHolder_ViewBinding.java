/*
 * Finds the image, video badge, delete icon and delete container of a downloads grid cell and
 * writes them into the holder, then nulls them on unbind. The binding keeps its target only until
 * unbind, and a repeated unbind throws IllegalStateException.
 */
package com.welvalix.livewallpaperfree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalix.livewallpaperfree.R;

public class MyDownAcvityAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private MyDownAcvityAdapter.MainViewHolder target;

  @UiThread
  public MyDownAcvityAdapter$MainViewHolder_ViewBinding(MyDownAcvityAdapter.MainViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.cb_delete = Utils.findRequiredViewAsType(source, R.id.cb_delete, "field 'cb_delete'", ImageView.class);
    target.rl_delete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rl_delete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownAcvityAdapter.MainViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.iv_video = null;
    target.cb_delete = null;
    target.rl_delete = null;
  }
}
