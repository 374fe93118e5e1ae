/*
 * Declares an AndroidInjector for AllFragment, whose abstract Builder extends
 * AndroidInjector.Builder and is seeded with the fragment instance before building.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.fragment.AllFragment;

import dagger.android.AndroidInjector;

public abstract class AllFragmentModule {

    public interface AllFragmentSubcomponent extends AndroidInjector<AllFragment> {
        abstract class Builder extends AndroidInjector.Builder<AllFragment
                > {
        }
    }
}
