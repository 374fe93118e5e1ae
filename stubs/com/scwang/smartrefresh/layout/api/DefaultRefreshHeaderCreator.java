// Stand-in for the scwang SmartRefreshLayout library (DefaultRefreshHeaderCreator), which no
// registry serves.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
