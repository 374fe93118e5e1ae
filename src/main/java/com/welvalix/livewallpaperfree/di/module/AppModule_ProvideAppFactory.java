/*
 * Supplies the LiveGoApp held by an AppModule, read again on every get(); a null app makes
 * checkNotNull throw with the quoted message instead of returning null.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.app.LiveGoApp;

import dagger.internal.Factory;

public final class AppModule_ProvideAppFactory implements Factory<LiveGoApp> {
  private final AppModule module;

  public AppModule_ProvideAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LiveGoApp get() {
    return dagger.internal.Preconditions.checkNotNull(
        module.app, "Cannot return null from a non-@Nullable @Provides method");
  }
}
