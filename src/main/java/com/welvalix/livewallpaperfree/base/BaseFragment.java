/*
 * Fragment base with a presenter. Dagger fills the presenter in onAttach, before super. Once the
 * view exists the presenter gets this fragment as its view and becomes a lifecycle observer; it is
 * detached when the view is destroyed and released on detach. A presenter can therefore attach
 * again if the view is recreated while the fragment stays attached.
 */
package com.welvalix.livewallpaperfree.base;

import android.app.Activity;
import android.arch.lifecycle.LifecycleObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import dagger.android.support.AndroidSupportInjection;

public abstract class BaseFragment<T extends Presenter> extends AbstractSimpleFragment implements BaseView {
    protected T presenter;



    @Override
    public void onAttach(Activity activity) {
        // Injection precedes super.onAttach, so the presenter is set before any later callback.
        AndroidSupportInjection.inject(this);
        super.onAttach(activity);
    }

    // 在onCreateView之后执行的生命周期函数
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(presenter != null) {
            // As in BaseActivity, the presenter must implement LifecycleObserver or the cast
            // throws ClassCastException.
            presenter.attachView(this);
            // Observes the fragment's lifecycle; adding the same presenter again is ignored.
            getLifecycle().addObserver((LifecycleObserver) presenter);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if(presenter != null) {
            presenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        if(presenter != null) {
            // Detaching before super clears the presenter's view reference, and for a
            // BasePresenter its subscriptions, while the view still exists.
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
