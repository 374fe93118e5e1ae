/*
 * Declares an AndroidInjector for SettingActivity, with an abstract Builder extending
 * AndroidInjector.Builder that takes the activity instance before building.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.activity.SettingActivity;

import dagger.android.AndroidInjector;

public abstract class SettingActivityModule {

    public interface SettingActivitySubcomponent extends AndroidInjector<SettingActivity> {
        abstract class Builder extends AndroidInjector.Builder<SettingActivity> {
        }
    }
}
