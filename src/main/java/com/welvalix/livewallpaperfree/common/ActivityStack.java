/*
 * Process-wide holder of the live activities, created on the first getInstance call;
 * AbstractSimpleActivity adds itself to the set on create and removes itself on destroy.
 */
package com.welvalix.livewallpaperfree.common;

import android.app.Activity;

import java.util.Set;

/**
 * 活动栈
 *
 */

public final class ActivityStack {
    public Set<Activity> activities;

    private static ActivityStack instance;

    public static synchronized ActivityStack getInstance() {
        if(instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }
}
