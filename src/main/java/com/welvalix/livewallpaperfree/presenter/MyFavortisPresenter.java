/*
 * Presenter bound to a ContentListener view. Its only behaviour beyond BasePresenter is a debug
 * log on the owner's ON_START.
 */
package com.welvalix.livewallpaperfree.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.util.Log;

import com.welvalix.livewallpaperfree.base.BasePresenter;
import com.welvalix.livewallpaperfree.contract.ContentCallbacks;
import com.welvalix.livewallpaperfree.core.AppComponent;

public class MyFavortisPresenter extends BasePresenter<ContentCallbacks.ContentListener> implements LifecycleObserver, ContentCallbacks.ContentAware {
    public MyFavortisPresenter(AppComponent appComponent) {
        super(appComponent);
    }

    /**
     * Called on ON_START once registered as a lifecycle observer; it only logs the fully qualified
     * class name.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start(LifecycleOwner lifecycleOwner) {
        Log.d(getClass().getName(), "Lifecycle onStart");
    }

}
