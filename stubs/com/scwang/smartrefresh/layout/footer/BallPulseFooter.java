// Stand-in for the scwang SmartRefreshLayout library (BallPulseFooter), which no registry serves.
// A plain view that keeps its animating colour.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class BallPulseFooter extends View implements RefreshFooter {
    private int animatingColor;

    public BallPulseFooter(Context context) {
        super(context);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BallPulseFooter setAnimatingColor(int color) {
        // Only stored, since nothing is drawn, while the library pulses its balls in this colour.
        animatingColor = color;
        return this;
    }
}
