/*
 * Presenter for a ViewCallback view. It adds nothing to BasePresenter except a debug log when its
 * lifecycle owner starts.
 */
package com.welvalix.livewallpaperfree.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.util.Log;

import com.welvalix.livewallpaperfree.base.BasePresenter;
import com.welvalix.livewallpaperfree.contract.Callback;
import com.welvalix.livewallpaperfree.contract.ViewCallback;
import com.welvalix.livewallpaperfree.core.AppComponent;

public class AboutUsPresenter extends BasePresenter<ViewCallback> implements LifecycleObserver, Callback {
    public AboutUsPresenter(AppComponent appComponent) {
        super(appComponent);
    }

    /**
     * Fires on ON_START only if this presenter was registered as the owner's lifecycle observer.
     * It just logs the class name.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start(LifecycleOwner lifecycleOwner) {
        Log.d(getClass().getName(), "Lifecycle onStart");
    }

}
