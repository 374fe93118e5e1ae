/*
 * Assembles the Retrofit instance: each get() takes a fresh Retrofit.Builder and a configured
 * OkHttpClient from its providers, sets a fixed base URL that ContentApi paths resolve against,
 * adds RxJava2 call adaptation and Gson conversion, then builds.
 */
package com.welvalix.livewallpaperfree.di.module;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are called once per get(), so each Retrofit gets its own newly built client.
    Retrofit.Builder builder = builderProvider.get();
    OkHttpClient client = clientProvider.get();
    // The provided client becomes the call factory; the call adapter and Gson converter are added
    // ahead of the ones Retrofit appends at build time.
    Retrofit retrofit = builder.baseUrl("https://www.dropbox.com/")
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(new Gson()))
        .build();
    // build() either returns an instance or throws, so the check only enforces the non-null
    // contract.
    return dagger.internal.Preconditions.checkNotNull(
        retrofit,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
