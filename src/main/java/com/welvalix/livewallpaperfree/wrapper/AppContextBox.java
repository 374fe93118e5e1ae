/*
 * Mutable holder carrying one Context in a public field.
 */
package com.welvalix.livewallpaperfree.wrapper;

import android.content.Context;

public class AppContextBox {
    public Context context;

    public AppContextBox(Context context) {
        this.context = context;
    }
}
