/*
 * Marker interface with no methods, implemented by ContentSourceImpl.
 */
package com.welvalix.livewallpaperfree.inject;

public interface ContentSource {
}
