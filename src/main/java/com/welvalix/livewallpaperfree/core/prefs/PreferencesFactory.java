package com.welvalix.livewallpaperfree.core.prefs;

public final class PreferencesFactory implements dagger.internal.Factory<PreferencesImpl> {

    private static final PreferencesFactory INSTANCE = new PreferencesFactory();

    /**
     * One shared factory, but each get() call builds a new instance.
     */
    public static PreferencesFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final PreferencesImpl get() {
        return new PreferencesImpl();
    }

}
