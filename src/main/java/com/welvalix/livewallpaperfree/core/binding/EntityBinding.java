/*
 * Marker interface with no methods; EntityBindingImpl and AppComponent implement it.
 */
package com.welvalix.livewallpaperfree.core.binding;

public interface EntityBinding {
}
