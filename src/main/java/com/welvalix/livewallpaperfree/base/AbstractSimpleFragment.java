/*
 * Base fragment that inflates the subclass layout without attaching it to the container and binds
 * ButterKnife to it. It defers initData to the Fragmentation library's lazy-init callback, which
 * fires when the fragment is first shown rather than at creation. Back presses are always
 * consumed, and the binding is released with the view.
 */
package com.welvalix.livewallpaperfree.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvalix.livewallpaperfree.app.LiveGoApp;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment基类
 *
 */
public abstract class AbstractSimpleFragment extends SupportFragment {
    private Unbinder unbinder;
    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public final boolean onBackPressedSupport() {
        // Returning true tells Fragmentation the press is handled; because the method is final, no
        // subclass can pass the back press on to the activity.
        return true;
    }

    protected abstract void initData();

    @Override
    public final void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Subclasses load their data here, because the callback itself is final.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveGoApp.getWatcher(activity);
    }

}
