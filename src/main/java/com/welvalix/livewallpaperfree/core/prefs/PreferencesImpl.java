/*
 * Opens the app-private preferences file named my_shared_preference through
 * LiveGoApp.getInstance(), which must already return the running application when a
 * PreferencesImpl is built.
 */
package com.welvalix.livewallpaperfree.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvalix.livewallpaperfree.app.LiveGoApp;

public final class PreferencesImpl implements PreferencesProvider {

    private final SharedPreferences preferences;

    PreferencesImpl() {
        preferences = LiveGoApp.getInstance().getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE);
    }
}
