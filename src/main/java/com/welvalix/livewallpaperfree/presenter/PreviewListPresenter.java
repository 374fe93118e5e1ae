/*
 * Presenter for an ItemListener view that keeps its AppComponent and otherwise only logs when its
 * lifecycle owner starts.
 */
package com.welvalix.livewallpaperfree.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.util.Log;

import com.welvalix.livewallpaperfree.base.BasePresenter;
import com.welvalix.livewallpaperfree.contract.ItemAware;
import com.welvalix.livewallpaperfree.contract.ItemListener;
import com.welvalix.livewallpaperfree.core.AppComponent;

public class PreviewListPresenter extends BasePresenter<ItemListener> implements LifecycleObserver, ItemAware {

    /**
     * Kept here as well as being passed to BasePresenter, though no shown method reads it.
     */
    private AppComponent appComponent;

    public PreviewListPresenter(AppComponent appComponent) {
        super(appComponent);
        this.appComponent = appComponent;
    }

    /**
     * Fires on ON_START when added as a lifecycle observer, and only logs the class name.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start(LifecycleOwner lifecycleOwner) {
        Log.d(getClass().getName(), "Lifecycle onStart");
    }

}
