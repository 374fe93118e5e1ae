/*
 * Declares a single injection entry point, which fills a LiveGoApp.
 */
package com.welvalix.livewallpaperfree.di.component;

import com.welvalix.livewallpaperfree.app.LiveGoApp;

public interface AppComponent {
    void inject(LiveGoApp app);
}
