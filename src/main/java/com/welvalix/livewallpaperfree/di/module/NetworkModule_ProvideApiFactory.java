package com.welvalix.livewallpaperfree.di.module;

import com.welvalix.livewallpaperfree.inject.api.ContentApi;

import d.n;
import d.n$1;

import dagger.internal.Factory;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiFactory implements Factory<ContentApi> {
  private final NetworkModule module;

  private final Provider<n> retrofitProvider;

  public NetworkModule_ProvideApiFactory(NetworkModule module, Provider<n> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContentApi get() {
    n retrofit = retrofitProvider.get();
    d.p.a(ContentApi.class);
    // When retrofit.f is set, each declared ContentApi method that platform.a rejects is passed to
    // retrofit.a now, at creation.
    if (retrofit.f) {
      d.k platform = d.k.a();
      for (Method method : ContentApi.class.getDeclaredMethods()) {
        if (!platform.a(method)) {
          retrofit.a(method);
        }
      }
    }
    // The result is a dynamic proxy; every ContentApi call is routed to n$1 with this retrofit
    // instance.
    return dagger.internal.Preconditions.checkNotNull(
        (ContentApi) Proxy.newProxyInstance(ContentApi.class.getClassLoader(),
            new Class[]{ContentApi.class}, new n$1(retrofit, ContentApi.class)),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
