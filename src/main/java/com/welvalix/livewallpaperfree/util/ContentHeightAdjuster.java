/*
 * Resizes an activity's root content view so its height follows the visible window area, shrinking
 * it when the on-screen keyboard covers part of the screen. The constructor takes the first child
 * of android.R.id.content, registers a global-layout listener on it, and only then reads its
 * FrameLayout.LayoutParams. The listener changes those params and requests a layout. On each
 * layout pass the listener recomputes the visible height and acts only when that height differs
 * from the last value. isNavigationBarShown chooses between two formulas, and statusBarHeight is
 * read from the system dimension only when it reports a navigation bar.
 */
package com.welvalix.livewallpaperfree.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public final class ContentHeightAdjuster {

    final Activity activity;

    /**
     * Status bar height in pixels, taken from the platform dimen. It stays 0 when no navigation
     * bar was detected at construction.
     */
    int statusBarHeight;

    /**
     * Visible height from the previous layout pass. It starts at 0, so the first pass with a
     * nonzero height always resizes.
     */
    int lastVisibleHeight;

    View contentView;

    FrameLayout.LayoutParams contentLayoutParams;


    public ContentHeightAdjuster(Activity activity){
        this.activity = activity;
        if(isNavigationBarShown(activity)){
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        // The content FrameLayout must already hold the inflated layout. An empty container gives
        // a null child and a NullPointerException on the next line.
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        // Runs on every global layout of the content view, for as long as the view tree lives,
        // because nothing removes this listener.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                boolean hasNavigationBar = isNavigationBarShown(activity);
                int visibleHeight = 0;
                if(hasNavigationBar){
                    Rect r = new Rect();
                    contentView.getWindowVisibleDisplayFrame(r);
                    // With a navigation bar, the visible height is measured from the frame's top,
                    // or from the bottom of the status bar when the frame starts above it.
                    if (r.top >= statusBarHeight) {
                        visibleHeight = r.bottom - r.top;
                    } else {
                        visibleHeight = r.bottom - statusBarHeight;
                    }
                }else{
                    Rect r = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    // This local shadows the field and takes the decor view frame's top as the
                    // status bar height.
                    int statusBarHeight = r.top;
                    Rect rect = new Rect();
                    contentView.getWindowVisibleDisplayFrame(rect);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // From KitKat on, the status bar height is added back; for example, a
                        // frame from 80 to 1800 gives 1720 + 80 = 1800.
                        visibleHeight = rect.bottom - rect.top + statusBarHeight;
                    } else {
                        visibleHeight = rect.bottom - rect.top;
                    }
                }
                if (visibleHeight != lastVisibleHeight) {
                    // The reference full height is the content view's own height when there is a
                    // navigation bar, and the root view's height otherwise.
                    int fullScreenHeight = hasNavigationBar ?  contentView.getHeight() :contentView.getRootView().getHeight();
                    if(!hasNavigationBar && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
                        Rect r = new Rect();
                        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        int statusBarHeight = r.top;
                        fullScreenHeight -= statusBarHeight;
                    }
                    int diffHeight = fullScreenHeight  - visibleHeight;
                    // More than a quarter of the full height hidden is treated as the keyboard
                    // being open. For example, full 1800 and visible 1000 give a diff of 800,
                    // which is more than 450, so the height becomes 1000, plus statusBarHeight
                    // with a navigation bar on KitKat or later.
                    if (diffHeight > fullScreenHeight / 4) {
                        // keyboard probably just became visible
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasNavigationBar){
                            contentLayoutParams.height = fullScreenHeight - diffHeight+ statusBarHeight;
                        }else{
                            contentLayoutParams.height = fullScreenHeight - diffHeight;
                        }
                    }else{
                        // A smaller difference counts as the keyboard being closed. The view then
                        // gets the visible height plus statusBarHeight with a navigation bar, or
                        // the full height without one.
                        if(hasNavigationBar){
                            contentLayoutParams.height = visibleHeight+ statusBarHeight;
                        }else{
                            contentLayoutParams.height = fullScreenHeight;
                        }
                    }
                    contentView.requestLayout();
                    // Stored after the resize, so a later pass with the same visible height does
                    // not resize again.
                    lastVisibleHeight = visibleHeight;
                }
            }
        });
        // Assigned after the listener is registered. This works because the listener runs only on
        // a later layout pass. The cast requires the child's params to be
        // FrameLayout.LayoutParams.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * The qemu.hw.mainkeys system property, read by reflection, forces the answer: 1 means no
     * navigation bar and 0 means one is shown. Otherwise a bar is assumed when the real display is
     * larger than the app's display metrics in either dimension. If reflection fails, the
     * config_showNavigationBar resource is used, or false when that resource is absent.
     */
    static boolean isNavigationBarShown(Activity activity) {
        boolean result = false;

        Resources resources = activity.getResources();

        //获取NavigationBar是否显示
        boolean showNavMenu = false;
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            showNavMenu = resources.getBoolean(id);
        }

        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                result = false;
            } else if ("0".equals(navBarOverride)) {
                //有virtual menu
                result = true;
            } else {
                Display d = activity.getWindowManager().getDefaultDisplay();

                DisplayMetrics realDisplayMetrics = new DisplayMetrics();
                // Below KitKat the real metrics stay 0, so the size comparison below gives false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    d.getRealMetrics(realDisplayMetrics);
                }

                int realHeight = realDisplayMetrics.heightPixels;
                int realWidth = realDisplayMetrics.widthPixels;

                DisplayMetrics displayMetrics = new DisplayMetrics();
                d.getMetrics(displayMetrics);

                int displayHeight = displayMetrics.heightPixels;
                int displayWidth = displayMetrics.widthPixels;

                if ((realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0) {
                    //启用软按键
                    result = true;
                } else {
                    //未启用软按键
                    result = false;
                }
            }
        } catch (Exception e) {
            // fall back to the system resource flag
            result = showNavMenu;
        }

        return result;
    }
}
