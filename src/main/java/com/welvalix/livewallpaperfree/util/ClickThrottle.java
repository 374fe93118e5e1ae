/*
 * Allows a click only when at least 500 ms passed since the previous call; for example, calls at
 * 1000 and 1300 ms give false for the second. Every call resets the timestamp.
 */
package com.welvalix.livewallpaperfree.util;

/**
 * 防止快速点击
 */

public final class ClickThrottle{

    public static long lastClickTime ;

    public static boolean isClickAllowed(){
        boolean allowed;
        long currentTime = System.currentTimeMillis();
        if(currentTime - lastClickTime >= 500){
            allowed = true;
        }else{
            allowed = false;
        }
        lastClickTime = currentTime;
        return allowed;
    }

}
