// Stand-in for the scwang SmartRefreshLayout library (DensityUtil), which no registry serves.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    /**
     * Converts dp to whole pixels with the system display density, rounded to the nearest pixel.
     */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
