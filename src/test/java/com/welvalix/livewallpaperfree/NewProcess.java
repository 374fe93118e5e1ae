package com.welvalix.livewallpaperfree;

import com.welvalix.livewallpaperfree.util.ClickThrottle;
import com.welvalix.livewallpaperfree.util.DaoManager;

import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric keeps the app's static state from test to test; each test starts as a new process
 * does: no database session open yet, no recent click.
 */
public final class NewProcess {

    private NewProcess() {
    }

    public static void start() {
        ReflectionHelpers.setStaticField(DaoManager.class, "INSTANCE", ReflectionHelpers.callConstructor(DaoManager.class));
        ClickThrottle.lastClickTime = 0;
    }
}
