/*
 * Presenter for a GroupListener view. Apart from what BasePresenter supplies, it only logs when
 * the observed lifecycle reaches ON_START.
 */
package com.welvalix.livewallpaperfree.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.util.Log;

import com.welvalix.livewallpaperfree.base.BasePresenter;
import com.welvalix.livewallpaperfree.contract.GroupAware;
import com.welvalix.livewallpaperfree.contract.GroupListener;
import com.welvalix.livewallpaperfree.core.AppComponent;

public class PreviewFragmentPresenter extends BasePresenter<GroupListener> implements LifecycleObserver, GroupAware {
    public PreviewFragmentPresenter(AppComponent appComponent) {
        super(appComponent);
    }


    /**
     * Triggered on ON_START, provided the presenter observes the owner's lifecycle; it only writes
     * a debug line tagged with the class name.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start(LifecycleOwner lifecycleOwner) {
        Log.d(getClass().getName(), "Lifecycle onStart");
    }

}
