/*
 * Activity base with a presenter. Dagger injection runs before super.onCreate, so the presenter
 * field is filled before AbstractSimpleActivity calls attachPresenter during its onCreate. It also
 * provides the fragment injector that BaseFragment's AndroidSupportInjection looks up. On destroy
 * the presenter is detached and dropped before the base class unregisters the activity.
 */
package com.welvalix.livewallpaperfree.base;

import android.arch.lifecycle.LifecycleObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * 基础活动
 *
 */
public abstract class BaseActivity<T extends Presenter> extends AbstractSimpleActivity
        implements BaseView, HasSupportFragmentInjector {
    protected T presenter;

    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Override
    public final AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before super.onCreate, because the base onCreate calls attachPresenter, which
        // does nothing while the presenter is still null.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void attachPresenter() {
        if(presenter != null) {
            // Gives the presenter its view, then registers it as a lifecycle observer; the
            // presenter must implement LifecycleObserver or the cast throws ClassCastException.
            presenter.attachView(this);
            // The presenters observe the activity's lifecycle; nothing else registers them.
            getLifecycle().addObserver((LifecycleObserver) presenter);
        }
    }

    @Override
    public void onDestroy() {
        if(presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }
}
