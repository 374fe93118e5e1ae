/*
 * Builds an AppComponent on each get() by pulling one ContentSource, EntityBinding and
 * PreferencesProvider from its providers and handing them to AppModule.provideCore. Because
 * provideCore calls new, every get() yields a distinct AppComponent.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.core.AppComponent;
import com.welvalix.livewallpaperfree.core.binding.EntityBinding;
import com.welvalix.livewallpaperfree.core.prefs.PreferencesProvider;
import com.welvalix.livewallpaperfree.inject.ContentSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideCoreFactory implements Factory<AppComponent> {
  private final AppModule module;

  private final Provider<ContentSource> repositoryProvider;

  private final Provider<EntityBinding> localStoreProvider;

  private final Provider<PreferencesProvider> remoteStoreProvider;

  public AppModule_ProvideCoreFactory(
      AppModule module,
      Provider<ContentSource> repositoryProvider,
      Provider<EntityBinding> localStoreProvider,
      Provider<PreferencesProvider> remoteStoreProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.localStoreProvider = localStoreProvider;
    this.remoteStoreProvider = remoteStoreProvider;
  }

  @Override
  public AppComponent get() {
    // Argument order must match provideCore's parameters: repository, then local store, then
    // remote store; swapping them would not compile because the types differ.
    return dagger.internal.Preconditions.checkNotNull(
        AppModule.provideCore(
            repositoryProvider.get(), localStoreProvider.get(), remoteStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
