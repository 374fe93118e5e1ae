/*
 * Empty interface that ContentSourceImpl receives and keeps as api.
 */
package com.welvalix.livewallpaperfree.inject.api;

public interface ContentApi {
}
