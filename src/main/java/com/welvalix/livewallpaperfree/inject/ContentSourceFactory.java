/*
 * Dagger factory that builds a new ContentSourceImpl on every get, passing it whatever ContentApi
 * its provider returns at that moment.
 */
package com.welvalix.livewallpaperfree.inject;

import com.welvalix.livewallpaperfree.inject.api.ContentApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContentSourceFactory implements Factory<ContentSourceImpl> {

  private final Provider<ContentApi> apiProvider;


  public ContentSourceFactory(Provider<ContentApi> apiProvider) {
    this.apiProvider = apiProvider;

  }

  @Override public ContentSourceImpl get() {
    return new ContentSourceImpl(
        apiProvider.get()
    );
  }

}
