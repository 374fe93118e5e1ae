// Stand-in for the scwang SmartRefreshHeader library (DeliveryHeader), which no registry serves.
// A plain view; the pull indicator itself is SwipeRefreshLayout's.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class DeliveryHeader extends View implements RefreshHeader {
    public DeliveryHeader(Context context) {
        super(context);
    }

    public DeliveryHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
