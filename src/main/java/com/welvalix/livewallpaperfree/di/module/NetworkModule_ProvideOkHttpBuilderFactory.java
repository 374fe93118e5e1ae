package com.welvalix.livewallpaperfree.di.module;

import b.x;

import dagger.internal.Factory;

public final class NetworkModule_ProvideOkHttpBuilderFactory implements Factory<x.a_2> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public x.a_2 get() {
    // Returns a new, unconfigured builder on every call, since NetworkModule mutates it.
    return dagger.internal.Preconditions.checkNotNull(
        new x.a_2(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
