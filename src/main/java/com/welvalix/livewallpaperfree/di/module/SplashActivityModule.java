/*
 * Declares an AndroidInjector for SplashActivity, with an abstract Builder extending
 * AndroidInjector.Builder that takes the activity instance before building.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.activity.SplashActivity;

import dagger.android.AndroidInjector;

public abstract class SplashActivityModule {

    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
        }
    }
}
