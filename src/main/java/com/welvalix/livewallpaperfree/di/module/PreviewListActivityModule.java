/*
 * Declares an AndroidInjector for PreviewListActivity, with an abstract Builder extending
 * AndroidInjector.Builder that takes the activity instance before building.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.activity.PreviewListActivity;

import dagger.android.AndroidInjector;

public abstract class PreviewListActivityModule {

    public interface PreviewListActivitySubcomponent extends AndroidInjector<PreviewListActivity> {
        abstract class Builder extends AndroidInjector.Builder<PreviewListActivity> {
        }
    }
}
