// Stand-in for the scwang SmartRefreshLayout library (RefreshLayout), which no registry serves.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    /**
     * The first colour is the indicator's background, the others its spinning colours.
     */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /**
     * Ends the refreshing state.
     */
    RefreshLayout finishRefresh();
}
