/*
 * Declares an AndroidInjector for FeaturedFragment, whose abstract Builder extends
 * AndroidInjector.Builder and is seeded with the fragment instance before building.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.fragment.FeaturedFragment;

import dagger.android.AndroidInjector;

public abstract class FeaturedFragmentModule {
    public interface FeaturedFragmentSubcomponent extends AndroidInjector<FeaturedFragment> {
        abstract class Builder extends AndroidInjector.Builder<FeaturedFragment
                > {
        }
    }
}
