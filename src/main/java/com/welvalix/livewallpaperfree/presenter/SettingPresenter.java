/*
 * Presenter for a SettingsListener view that adds only a debug log on the owner's ON_START to
 * BasePresenter.
 */
package com.welvalix.livewallpaperfree.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.util.Log;

import com.welvalix.livewallpaperfree.base.BasePresenter;
import com.welvalix.livewallpaperfree.contract.SettingsAware;
import com.welvalix.livewallpaperfree.contract.SettingsListener;
import com.welvalix.livewallpaperfree.core.AppComponent;

public class SettingPresenter extends BasePresenter<SettingsListener> implements LifecycleObserver, SettingsAware {
    public SettingPresenter(AppComponent appComponent) {
        super(appComponent);
    }

    /**
     * Runs on ON_START once this presenter is registered as a lifecycle observer; it logs the
     * fully qualified class name and nothing else.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start(LifecycleOwner lifecycleOwner) {
        Log.d(getClass().getName(), "Lifecycle onStart");
    }

}
