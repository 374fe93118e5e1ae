/*
 * Presenter base that holds the attached view and collects Rx Disposables in a lazily created
 * CompositeDisposable. detachView drops the view and disposes every collected subscription but
 * keeps the container, so subscriptions added after a later attach are tracked again.
 */
package com.welvalix.livewallpaperfree.base;

import com.welvalix.livewallpaperfree.core.AppComponent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<T extends BaseView> implements Presenter<T> {
    public T view;
    private  AppComponent component;

    public BasePresenter(AppComponent component) {
        this.component = component;
    }

    private CompositeDisposable subscriptions;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public final void detachView() {
        this.view = null;
        // 清空已有订阅，容器本身仍可继续使用
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * The container is created on the first add, so a null container in detachView means nothing
     * was ever subscribed.
     */
    protected final void addSubscription(Disposable subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(subscription);
    }
}
