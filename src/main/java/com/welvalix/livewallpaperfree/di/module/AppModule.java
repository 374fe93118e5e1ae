/*
 * Binds the app's interfaces to implementations. Three static methods return the concrete
 * ContentSource, EntityBinding and PreferencesProvider unchanged, and provideCore combines those
 * interface results into one AppComponent. The factory classes in this package call these methods.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.app.LiveGoApp;
import com.welvalix.livewallpaperfree.core.AppComponent;
import com.welvalix.livewallpaperfree.core.binding.EntityBinding;
import com.welvalix.livewallpaperfree.core.binding.EntityBindingImpl;
import com.welvalix.livewallpaperfree.core.prefs.PreferencesImpl;
import com.welvalix.livewallpaperfree.core.prefs.PreferencesProvider;
import com.welvalix.livewallpaperfree.inject.ContentSource;
import com.welvalix.livewallpaperfree.inject.ContentSourceImpl;

public class AppModule {
    /**
     * Read by AppModule_ProvideAppFactory on each get(), which throws if it is null.
     */
    final LiveGoApp app;

    public AppModule(LiveGoApp app) {
        this.app = app;
    }

    static ContentSource provideRepository(ContentSourceImpl repositoryImpl) {
        return repositoryImpl;
    }

    static EntityBinding provideLocalStore(EntityBindingImpl store) {
        return store;
    }

    static PreferencesProvider provideRemoteStore(PreferencesImpl store) {
        return store;
    }

    /**
     * Takes the interface types rather than the Impl classes, so it receives whatever the three
     * methods above supply, and it builds a new AppComponent on every call.
     */
    static AppComponent provideCore(ContentSource contentSource,
                                    EntityBinding localStore,
                                    PreferencesProvider remoteStore) {
        return new AppComponent(contentSource, localStore, remoteStore);
    }



}
