/*
 * Supplies a new, unconfigured OkHttpClient.Builder on every get(), so settings applied by
 * NetworkModule.provideOkHttpClient never carry over into another builder.
 */
package com.welvalix.livewallpaperfree.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

public final class NetworkModule_ProvideOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return dagger.internal.Preconditions.checkNotNull(
        new OkHttpClient.Builder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
