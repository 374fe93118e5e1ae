/*
 * Mutable holder carrying one Context in a public field.
 */
package com.welvalix.livewallpaperfree.wrapper;

import android.content.Context;

public class ViewContextBox {
    public Context context;

    public ViewContextBox(Context context) {
        this.context = context;
    }
}
