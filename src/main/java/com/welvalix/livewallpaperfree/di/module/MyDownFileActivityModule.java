/*
 * Declares an AndroidInjector for MyDownFileActivity, with an abstract Builder extending
 * AndroidInjector.Builder that takes the activity instance before building.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.activity.MyDownFileActivity;

import dagger.android.AndroidInjector;

public abstract class MyDownFileActivityModule {

    public interface MyDownFileActivitySubcomponent extends AndroidInjector<MyDownFileActivity> {
        abstract class Builder extends AndroidInjector.Builder<MyDownFileActivity> {
        }
    }
}
