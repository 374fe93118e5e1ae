package com.welvalix.livewallpaperfree.base;

import a.a.d.j.h;

import com.welvalix.livewallpaperfree.core.DataManager;

public class BasePresenter<T extends BaseView> implements Presenter<T> {
    public T view;
    private  DataManager component;

    public BasePresenter(DataManager component) {
        this.component = component;
    }

    private a.a.a.a_2 subscriptions;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public final void detachView() {
        // The view is null after this. Later callbacks must check it before use.
        this.view = null;
        a.a.a.a_2 subscriptions = this.subscriptions;
        // 清空已有订阅，容器本身仍可继续使用
        if (subscriptions != null && !subscriptions.b) {
            h<a.a.a.b_2> resources;
            // The state is checked again under the lock, and the taken resources are handled after
            // the lock is released.
            synchronized (subscriptions) {
                if (subscriptions.b) {
                    return;
                }
                resources = subscriptions.a_5;
                subscriptions.a_5 = null;
            }
            a.a.a.a_2.a(resources);
        }
    }

    protected final void addSubscription(a.a.a.b_2 subscription) {
        // The container is created on the first add. A detach before any add leaves it null and
        // skips clearing.
        if (subscriptions == null) {
            subscriptions = new a.a.a.a_2();
        }
        subscriptions.a(subscription);
    }
}
