/*
 * Looks up the four views of a favorites grid cell in the given root view and stores them in the
 * holder's fields, then clears those fields on unbind. The constructor fills the fields in one
 * pass. unbind works once per binding object: it drops its own target reference before clearing,
 * so a second call finds null and throws.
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

public class FavoritesAcvityAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private FavoritesAcvityAdapter.MainViewHolder target;

  @UiThread
  public FavoritesAcvityAdapter$MainViewHolder_ViewBinding(FavoritesAcvityAdapter.MainViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from source or
    // the view has another type, so a layout missing any of these ids cannot be bound.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.cb_delete = Utils.findRequiredViewAsType(source, R.id.cb_delete, "field 'cb_delete'", ImageView.class);
    target.rl_delete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rl_delete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesAcvityAdapter.MainViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.iv_video = null;
    target.cb_delete = null;
    target.rl_delete = null;
  }
}
