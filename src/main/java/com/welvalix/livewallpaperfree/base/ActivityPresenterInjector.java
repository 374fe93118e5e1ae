/*
 * Static helper that stores a presenter in a BaseActivity's protected field, which it can reach
 * because both classes share the package.
 */
package com.welvalix.livewallpaperfree.base;

public  final class ActivityPresenterInjector<T extends Presenter> {
    public static <T extends Presenter> void injectPresenter(BaseActivity<T> targetView,
                                                           T presenter) {
        targetView.presenter = presenter;
    }
}
