/*
 * Root fragment base that narrows the presenter type to BasePresenter and cancels its Lottie
 * animation, when one is set, before BaseFragment's view teardown runs.
 */
package com.welvalix.livewallpaperfree.base;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BaseRootFragment<T extends BasePresenter> extends BaseFragment<T> {
    private LottieAnimationView lottieView;

    private static final int NONE_RETRY = 0;
    private int state = NONE_RETRY;

    @Override
    protected void initData() {
        if(getView() == null) return;
    }

    @Override
    public void onDestroyView() {
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
        super.onDestroyView();
    }

}
