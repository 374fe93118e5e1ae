/*
 * Declares an AndroidInjector for MainActivity, with an abstract Builder extending
 * AndroidInjector.Builder that takes the activity instance first.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.activity.MainActivity;

import dagger.android.AndroidInjector;

public abstract class MainActivityModule {
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {
        }
    }
}
