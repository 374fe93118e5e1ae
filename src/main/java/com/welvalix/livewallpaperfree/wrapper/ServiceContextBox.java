/*
 * Mutable holder carrying one Context in a public field.
 */
package com.welvalix.livewallpaperfree.wrapper;

import android.content.Context;

public class ServiceContextBox {
    public Context context;

    public ServiceContextBox(Context context) {
        this.context = context;
    }
}
