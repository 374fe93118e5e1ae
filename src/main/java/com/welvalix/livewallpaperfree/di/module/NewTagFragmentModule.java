/*
 * Declares an AndroidInjector for NewTagFragment, whose abstract Builder extends
 * AndroidInjector.Builder and is seeded with the fragment instance first.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.fragment.NewTagFragment;

import dagger.android.AndroidInjector;

public abstract class NewTagFragmentModule {
    public interface NewTagFragmentSubcomponent extends AndroidInjector<NewTagFragment> {
        abstract class Builder extends AndroidInjector.Builder<NewTagFragment> {
        }
    }
}
