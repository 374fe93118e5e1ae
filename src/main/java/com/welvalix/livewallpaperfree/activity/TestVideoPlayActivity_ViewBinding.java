/*
 * Routes clicks on tv_test_play to TestVideoPlayActivity.onViewClicked and keeps that view so
 * unbind can detach the listener; no activity field is assigned.
 */
package com.welvalix.livewallpaperfree.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalix.livewallpaperfree.R;

public class TestVideoPlayActivity_ViewBinding implements Unbinder {
  private TestVideoPlayActivity target;

  private View playView;

  @UiThread
  public TestVideoPlayActivity_ViewBinding(TestVideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_test_play is absent from the source view.
    view = Utils.findRequiredView(source, R.id.tv_test_play, "method 'onViewClicked'");
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener stops later clicks from reaching the activity.
    playView.setOnClickListener(null);
    playView = null;
  }
}
