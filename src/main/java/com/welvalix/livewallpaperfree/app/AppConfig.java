/*
 * The constants are computed once, when the class is first used, and never change after that; the
 * private constructor keeps the class from being instantiated.
 */
package com.welvalix.livewallpaperfree.app;

import java.io.File;

/**
 * App-wide paths. Read only after LiveGoApp.onCreate has set the instance.
 */
public final class AppConfig {

    /**
     * The "http" folder in the app's cache dir, where the HTTP client keeps its response cache.
     */
    public static final String cacheDir = LiveGoApp.getInstance().getCacheDir().getAbsolutePath()
            + File.separator + "http";

    private AppConfig() {
    }
}
