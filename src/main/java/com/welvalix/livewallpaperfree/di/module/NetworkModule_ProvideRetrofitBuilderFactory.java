package com.welvalix.livewallpaperfree.di.module;

import d.n;

import dagger.internal.Factory;

public final class NetworkModule_ProvideRetrofitBuilderFactory implements Factory<n.a_2> {
  private final NetworkModule module;

  public NetworkModule_ProvideRetrofitBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public n.a_2 get() {
    // Returns a new, unconfigured builder on every call, since the Retrofit factory mutates it.
    return dagger.internal.Preconditions.checkNotNull(
        new n.a_2(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
