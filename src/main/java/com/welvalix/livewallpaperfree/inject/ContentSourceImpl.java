/*
 * ContentSource holding a ContentApi; its package-private constructor is reached through
 * ContentSourceFactory in this package.
 */
package com.welvalix.livewallpaperfree.inject;

import com.welvalix.livewallpaperfree.inject.api.ContentApi;

public final class ContentSourceImpl implements ContentSource {

    private ContentApi api;


    ContentSourceImpl(ContentApi api) {
        this.api = api;
    }

}
