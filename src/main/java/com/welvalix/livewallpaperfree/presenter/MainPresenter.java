/*
 * Presenter for a ListenerView that asks the view to refresh whenever an EmptyBox is posted on the
 * RxBus, but only after subscribeEvents has been called. It also logs when its lifecycle owner
 * starts.
 */
package com.welvalix.livewallpaperfree.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.util.Log;

import com.welvalix.livewallpaperfree.common.RxBus;
import com.welvalix.livewallpaperfree.base.BasePresenter;
import com.welvalix.livewallpaperfree.contract.Listeners;
import com.welvalix.livewallpaperfree.core.AppComponent;
import com.welvalix.livewallpaperfree.wrapper.EmptyBox;

public class MainPresenter extends BasePresenter<Listeners.ListenerView> implements LifecycleObserver, Listeners.ListenerBase {

    /**
     * Keeps its own reference besides the one passed to BasePresenter.
     */
    private AppComponent appComponent;

    public MainPresenter(AppComponent appComponent) {
        super(appComponent);
        this.appComponent = appComponent;
    }

    /**
     * The event carries nothing used here; its arrival alone triggers view.refresh().
     */
    private void onEmptyEvent(EmptyBox event) {
        view.refresh();
    }

    /**
     * Each call adds another subscription, so calling it twice makes every EmptyBox refresh the
     * view twice.
     */
    public final void subscribeEvents() {
        addSubscription(
                RxBus.Holder.getInstance().toObservable(EmptyBox.class)
                        .subscribe(ev -> onEmptyEvent(ev)));

    }

    /**
     * Logs only, on ON_START, when registered as a lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start(LifecycleOwner lifecycleOwner) {
        Log.d(getClass().getName(), "Lifecycle onStart");
    }

}
