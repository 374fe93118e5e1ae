/*
 * Supplies the ContentApi service by taking a Retrofit from its provider on each get() and
 * creating the interface implementation from it, so every call builds a new proxy bound to that
 * Retrofit's client and converters; a null result would make checkNotNull throw.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.inject.api.ContentApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiFactory implements Factory<ContentApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContentApi get() {
    Retrofit retrofit = retrofitProvider.get();
    // The result is a dynamic proxy; every ContentApi call is routed through this retrofit
    // instance.
    return dagger.internal.Preconditions.checkNotNull(
        retrofit.create(ContentApi.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
