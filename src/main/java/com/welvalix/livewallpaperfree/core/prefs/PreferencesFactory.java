package com.welvalix.livewallpaperfree.core.prefs;

public final class PreferencesFactory implements dagger.a.b_2<PreferencesImpl> {

    private static final PreferencesFactory INSTANCE = new PreferencesFactory();

    /**
     * One shared factory, but each b() call builds a new instance.
     */
    public static PreferencesFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final PreferencesImpl b() {
        return new PreferencesImpl();
    }

}
