// Stand-in for the scwang SmartRefreshLayout library (SmartRefreshLayout), which no registry
// serves. Built on the support SwipeRefreshLayout: a pull is reported to the OnRefreshListener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator defaultHeaderCreator;
    private static DefaultRefreshFooterCreator defaultFooterCreator;

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each layout asks the creators for its own header and footer.
        if (defaultHeaderCreator != null) {
            // The created header and footer are only kept in fields and never added as child
            // views, unlike the library, which shows them as the pull indicator and footer.
            refreshHeader = defaultHeaderCreator.createRefreshHeader(context, this);
        }
        if (defaultFooterCreator != null) {
            refreshFooter = defaultFooterCreator.createRefreshFooter(context, this);
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        defaultFooterCreator = creator;
    }

    /**
     * A pull starts only when the content in view can't scroll up, however deep its list sits
     * (the current page of a ViewPager).
     */
    @Override
    public boolean canChildScrollUp() {
        return canScrollUp(this);
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // A ViewPager lays its other pages out beside the one in view.
                if (child.isShown() && child.getRight() > group.getScrollX()
                        && child.getLeft() < group.getScrollX() + group.getWidth() && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        if (primaryColorId.length > 0) {
            setProgressBackgroundColorSchemeResource(primaryColorId[0]);
        }
        if (primaryColorId.length > 1) {
            int[] accents = new int[primaryColorId.length - 1];
            System.arraycopy(primaryColorId, 1, accents, 0, accents.length);
            setColorSchemeResources(accents);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(
            // Named in full: the simple name here means SwipeRefreshLayout's own listener.
            final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }
}
