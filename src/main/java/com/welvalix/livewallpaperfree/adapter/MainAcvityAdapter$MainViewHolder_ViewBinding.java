/*
 * Looks up the image and video-badge views of a main grid cell by id and assigns them to the
 * holder, then clears both on unbind. unbind reads the target, nulls its own reference and then
 * nulls the fields, so a second call throws instead of repeating.
 */
package com.welvalix.livewallpaperfree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalix.livewallpaperfree.R;

public class MainAcvityAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private MainAcvityAdapter.MainViewHolder target;

  @UiThread
  public MainAcvityAdapter$MainViewHolder_ViewBinding(MainAcvityAdapter.MainViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAcvityAdapter.MainViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.iv_video = null;
  }
}
