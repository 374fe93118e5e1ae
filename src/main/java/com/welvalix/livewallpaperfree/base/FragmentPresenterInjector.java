/*
 * Static helper that sets a BaseFragment's protected presenter field from outside the class; it is
 * the fragment counterpart of ActivityPresenterInjector.
 */
package com.welvalix.livewallpaperfree.base;

public  final class FragmentPresenterInjector<T extends Presenter> {
    public static <T extends Presenter> void injectPresenter(BaseFragment<T> targetView,
                                                           T presenter) {
        targetView.presenter = presenter;
    }
}
