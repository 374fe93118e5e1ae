/*
 * Binds NewTagFragment's RecyclerView from its layout and clears it on unbind; an instance can
 * unbind only once.
 */
package com.welvalix.livewallpaperfree.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalix.livewallpaperfree.R;

public class NewTagFragment_ViewBinding implements Unbinder {
  private NewTagFragment target;

  @UiThread
  public NewTagFragment_ViewBinding(NewTagFragment target, View source) {
    this.target = target;

    // This throws when the layout lacks a recycle_view of type RecyclerView.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTagFragment target = this.target;
    // A repeated unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
