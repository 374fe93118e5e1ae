// Stand-in for the scwang SmartRefreshLayout library (DefaultRefreshFooterCreator), which no
// registry serves.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
