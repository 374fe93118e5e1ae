/*
 * Holds one static Context that must be assigned before getAppContext, which throws
 * NullPointerException while it is null.
 */
package com.welvalix.livewallpaperfree.util;

import android.content.Context;

public final class AppContextHolder {

    public static Context appContext;

    public static Context getAppContext() {
        if (appContext == null) {
            throw new NullPointerException("u should init first");
        }
        return appContext;
    }
}
