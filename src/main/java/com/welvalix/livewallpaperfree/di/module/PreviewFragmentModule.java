/*
 * Declares an AndroidInjector for PreviewFragment, whose abstract Builder extends
 * AndroidInjector.Builder and is seeded with the fragment instance first.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.fragment.PreviewFragment;

import dagger.android.AndroidInjector;

public abstract class PreviewFragmentModule {
    public interface PreviewFragmentSubcomponent extends AndroidInjector<PreviewFragment> {
        abstract class Builder extends AndroidInjector.Builder<PreviewFragment> {
        }
    }

}
