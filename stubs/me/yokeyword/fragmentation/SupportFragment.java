// Stand-in for the me.yokeyword Fragmentation library (SupportFragment), which no registry serves.
// Gives subclasses the host activity and a lazy init that runs once per view, when that view
// exists and the fragment is visible to the user (ViewPager pages through setUserVisibleHint).
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class SupportFragment extends Fragment {
    /**
     * The host activity, set in onAttach.
     */
    protected FragmentActivity activity;

    private boolean lazyInitDone;
    private boolean viewReady;
    private Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view and its bindings exist from here on.
        savedState = savedInstanceState;
        viewReady = true;
        dispatchLazyInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchLazyInit();
    }

    @Override
    public void onDestroyView() {
        // A rebuilt view (a pager page coming back) gets its own lazy init.
        viewReady = false;
        lazyInitDone = false;
        super.onDestroyView();
    }

    private void dispatchLazyInit() {
        if (lazyInitDone || !viewReady || getView() == null || !getUserVisibleHint() || isHidden()) {
            return;
        }
        lazyInitDone = true;
        onLazyInitView(savedState);
    }

    /**
     * Called once for each view, when it exists and the fragment is first visible to the user.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Returns true when the fragment handled the back press itself.
     */
    public boolean onBackPressedSupport() {
        // Never called by this SupportActivity, unlike the library's, which passes back presses to
        // the top fragment's onBackPressedSupport.
        return false;
    }
}
