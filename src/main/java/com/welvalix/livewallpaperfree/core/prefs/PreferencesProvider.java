/*
 * Marker interface with no methods; PreferencesImpl and AppComponent implement it.
 */
package com.welvalix.livewallpaperfree.core.prefs;

public interface PreferencesProvider {
}
