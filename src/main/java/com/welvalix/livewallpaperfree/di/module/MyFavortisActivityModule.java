/*
 * Declares an AndroidInjector for MyFavortisActivity, with an abstract Builder extending
 * AndroidInjector.Builder that takes the activity instance before building.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.activity.MyFavortisActivity;

import dagger.android.AndroidInjector;

public abstract class MyFavortisActivityModule {

    public interface MyFavortisActivitySubcomponent extends AndroidInjector<MyFavortisActivity> {
        abstract class Builder extends AndroidInjector.Builder<MyFavortisActivity> {
        }
    }
}
