package com.welvalix.livewallpaperfree.di.module;

import b.x;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<x> {
  private final NetworkModule module;

  private final Provider<x.a_2> builderProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      NetworkModule module, Provider<x.a_2> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public x get() {
    // Each get() configures whatever builder the provider returns and builds a new client; null
    // throws.
    return dagger.internal.Preconditions.checkNotNull(
        NetworkModule.provideOkHttpClient(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
