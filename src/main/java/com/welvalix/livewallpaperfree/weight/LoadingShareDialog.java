/*
 * Adds no behavior: the constructor only passes the context on to LoadingDialog, and final stops
 * further subclassing.
 */
package com.welvalix.livewallpaperfree.weight;

import android.content.Context;

/**
 * Loading dialog shown while a share or video request runs; it is a LoadingDialog.
 */
public final class LoadingShareDialog extends LoadingDialog {

    public LoadingShareDialog(Context context) {
        super(context);
    }
}
