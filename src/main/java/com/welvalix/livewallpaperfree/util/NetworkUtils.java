/*
 * Returns true when the ConnectivityManager, obtained through LiveGoApp's application context, has
 * any active network. It returns false when getActiveNetworkInfo gives null.
 */
package com.welvalix.livewallpaperfree.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welvalix.livewallpaperfree.app.LiveGoApp;

/**
 * 网络状态检测
 */

public class NetworkUtils {

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) LiveGoApp.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        assert connectivityManager != null;
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null;
    }

}
