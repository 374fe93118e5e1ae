/*
 * Bundles a ContentSource, an EntityBinding and a PreferencesProvider handed to the constructor,
 * while itself implementing all three of those interfaces. The constructor stores each argument as
 * given, so a null argument leaves that field null.
 */
package com.welvalix.livewallpaperfree.core;

import com.welvalix.livewallpaperfree.core.binding.EntityBinding;
import com.welvalix.livewallpaperfree.core.prefs.PreferencesProvider;
import com.welvalix.livewallpaperfree.inject.ContentSource;

public final class AppComponent implements EntityBinding, PreferencesProvider, ContentSource {

    private ContentSource dataProvider;

    private EntityBinding entityProvider;

    private PreferencesProvider preferencesProvider;

    public AppComponent(ContentSource dataProvider,
                        EntityBinding entityProvider,
                        PreferencesProvider preferencesProvider) {
        this.dataProvider = dataProvider;
        this.entityProvider = entityProvider;
        this.preferencesProvider = preferencesProvider;
    }

}
