/*
 * Supplies ContentSource by pulling a ContentSourceImpl from its provider on every get() and
 * returning it through AppModule.provideRepository as the interface type; if the provider yields
 * null, checkNotNull throws instead.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.inject.ContentSource;
import com.welvalix.livewallpaperfree.inject.ContentSourceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideRepositoryFactory implements Factory<ContentSource> {
  private final AppModule module;

  private final Provider<ContentSourceImpl> repositoryImplProvider;

  public AppModule_ProvideRepositoryFactory(
      AppModule module, Provider<ContentSourceImpl> repositoryImplProvider) {
    this.module = module;
    this.repositoryImplProvider = repositoryImplProvider;
  }

  @Override
  public ContentSource get() {
    return dagger.internal.Preconditions.checkNotNull(
        AppModule.provideRepository(repositoryImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
