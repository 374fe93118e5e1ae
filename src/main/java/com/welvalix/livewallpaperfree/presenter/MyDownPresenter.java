/*
 * Presenter for an ItemsListener view that adds nothing to BasePresenter beyond a debug log when
 * the observed lifecycle starts.
 */
package com.welvalix.livewallpaperfree.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.util.Log;

import com.welvalix.livewallpaperfree.base.BasePresenter;
import com.welvalix.livewallpaperfree.contract.ItemsCallbacks;
import com.welvalix.livewallpaperfree.core.AppComponent;

public class MyDownPresenter extends BasePresenter<ItemsCallbacks.ItemsListener> implements LifecycleObserver, ItemsCallbacks.ItemsAware {
    public MyDownPresenter(AppComponent appComponent) {
        super(appComponent);
    }

    /**
     * Runs on ON_START if this presenter was added as an observer of the owner's lifecycle; it
     * writes the class name to the debug log.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start(LifecycleOwner lifecycleOwner) {
        Log.d(getClass().getName(), "Lifecycle onStart");
    }

}
