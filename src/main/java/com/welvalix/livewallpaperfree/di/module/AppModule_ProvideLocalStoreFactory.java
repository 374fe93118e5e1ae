/*
 * Supplies EntityBinding by taking an EntityBindingImpl from its provider on each get() and
 * passing it through AppModule.provideLocalStore, which returns it as the interface type; a null
 * makes checkNotNull throw.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.core.binding.EntityBinding;
import com.welvalix.livewallpaperfree.core.binding.EntityBindingImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideLocalStoreFactory implements Factory<EntityBinding> {
  private final AppModule module;

  private final Provider<EntityBindingImpl> storeProvider;

  public AppModule_ProvideLocalStoreFactory(
      AppModule module, Provider<EntityBindingImpl> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public EntityBinding get() {
    return dagger.internal.Preconditions.checkNotNull(
        AppModule.provideLocalStore(storeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
