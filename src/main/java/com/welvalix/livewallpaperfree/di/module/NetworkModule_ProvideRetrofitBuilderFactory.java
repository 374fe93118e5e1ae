/*
 * Supplies a new, empty Retrofit.Builder on every get(), so the base URL, client and factories set
 * by NetworkModule_ProvideRetrofitFactory never accumulate across calls.
 */
package com.welvalix.livewallpaperfree.di.module;

import retrofit2.Retrofit;

import dagger.internal.Factory;

public final class NetworkModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  public NetworkModule_ProvideRetrofitBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return dagger.internal.Preconditions.checkNotNull(
        new Retrofit.Builder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
