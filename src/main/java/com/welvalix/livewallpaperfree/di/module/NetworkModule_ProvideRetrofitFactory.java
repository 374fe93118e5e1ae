package com.welvalix.livewallpaperfree.di.module;

import b.x;

import d.n;

import dagger.internal.Factory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<n> {
  private final NetworkModule module;

  private final Provider<n.a_2> builderProvider;

  private final Provider<x> clientProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module,
      Provider<n.a_2> builderProvider,
      Provider<x> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public n get() {
    // Each get() builds a new instance from a fresh builder and the provided client.
    n.a_2 builder = builderProvider.get();
    x client = clientProvider.get();
    d.p.a("https://www.dropbox.com/", "baseUrl == null");
    b.t baseUrl = b.t.e("https://www.dropbox.com/");
    if (baseUrl == null) {
      throw new IllegalArgumentException("Illegal URL: " + "https://www.dropbox.com/");
    }
    d.p.a(baseUrl, "baseUrl == null");
    List<String> pathSegments = baseUrl.d;
    // The last path segment must be empty, which holds only when the base URL path ends in '/';
    // otherwise construction throws.
    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
      throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
    }
    builder.c = baseUrl;
    // The provided client becomes the call factory; a null client throws here.
    builder.b = d.p.a((b.e.a_2) d.p.a(client, "client == null"), "factory == null");
    d.a.a.h callAdapterFactory = new d.a.a.h();
    // The call adapter and Gson converter are added here, ahead of anything appended at build
    // time.
    builder.e.add(d.p.a(callAdapterFactory, "factory == null"));
    com.google.a.e gson = new com.google.a.e();
    d.b.a.a_2 converterFactory = new d.b.a.a_2(gson);
    builder.d_4.add(d.p.a(converterFactory, "factory == null"));
    if (builder.c == null) {
      throw new IllegalStateException("Base URL required.");
    }
    b.e.a_2 configuredCallFactory = builder.b;
    // builder.b was set above, so the default new x() is not used here.
    b.e.a_2 callFactory = configuredCallFactory == null ? new x() : configuredCallFactory;
    Executor configuredExecutor = builder.f;
    // Without a configured executor, callbacks run on the one builder.a.b() supplies.
    Executor callbackExecutor = configuredExecutor == null ? builder.a.b() : configuredExecutor;
    List adapterFactories = new ArrayList<>(builder.e);
    // The adapter for the callback executor is appended after the factories added above.
    adapterFactories.add(builder.a.a(callbackExecutor));
    // Lists are copied, so later changes to the builder do not reach the built instance.
    ArrayList converterFactories = new ArrayList<>(builder.d_4);
    return dagger.internal.Preconditions.checkNotNull(
        new n(callFactory, builder.c, converterFactories, adapterFactories, callbackExecutor, builder.g),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
