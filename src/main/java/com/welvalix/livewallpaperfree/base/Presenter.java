/*
 * Contract every presenter keeps: attachView gives it its view, and detachView releases it.
 */
package com.welvalix.livewallpaperfree.base;

public interface Presenter<T extends BaseView> {
    void attachView(T view);
    void detachView();
}
