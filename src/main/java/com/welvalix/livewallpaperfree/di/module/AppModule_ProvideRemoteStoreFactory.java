/*
 * Supplies PreferencesProvider by taking a PreferencesImpl from its provider on every get() and
 * returning it through AppModule.provideRemoteStore as the interface type; if the provider yields
 * null, checkNotNull throws instead.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.core.prefs.PreferencesImpl;
import com.welvalix.livewallpaperfree.core.prefs.PreferencesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideRemoteStoreFactory implements Factory<PreferencesProvider> {
  private final AppModule module;

  private final Provider<PreferencesImpl> remoteStoreImplProvider;

  public AppModule_ProvideRemoteStoreFactory(
      AppModule module, Provider<PreferencesImpl> remoteStoreImplProvider) {
    this.module = module;
    this.remoteStoreImplProvider = remoteStoreImplProvider;
  }

  @Override
  public PreferencesProvider get() {
    return dagger.internal.Preconditions.checkNotNull(
        AppModule.provideRemoteStore(remoteStoreImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
