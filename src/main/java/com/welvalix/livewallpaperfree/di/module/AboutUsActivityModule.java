/*
 * Declares an AndroidInjector for AboutUsActivity, with an abstract Builder extending
 * AndroidInjector.Builder that takes the activity instance before building.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.activity.AboutUsActivity;

import dagger.android.AndroidInjector;

public abstract class AboutUsActivityModule {
    public interface AboutUsActivitySubcomponent extends AndroidInjector<AboutUsActivity> {
        abstract class Builder extends AndroidInjector.Builder<AboutUsActivity> {
        }
    }
}
