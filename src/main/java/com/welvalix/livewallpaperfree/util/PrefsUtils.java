/*
 * Reads and writes a few values in the private SharedPreferences file my_shared_preference. Each
 * method reopens that file through LiveGoApp's instance and stores it in the static field before
 * use. Writes use apply, so they update memory at once and reach disk asynchronously.
 */
package com.welvalix.livewallpaperfree.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvalix.livewallpaperfree.app.LiveGoApp;

public final class PrefsUtils {

    public static SharedPreferences preferences;

    public static void saveInsertAdTimes(long times){
        preferences = LiveGoApp.getInstance().getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE);
        // Stored under the key insetadtimes, exactly as spelled here.
        preferences.edit().putLong("insetadtimes",times).apply();
    }

    public static void saveTodayFirst(String today){
        preferences = LiveGoApp.getInstance().getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE);
        preferences.edit().putString("isTodayFirst",today).apply();
    }

    public static boolean isFirstLaunch() {
        preferences = LiveGoApp.getInstance().getSharedPreferences("my_shared_preference",Context.MODE_PRIVATE);
        // No method in this class writes isFirst, so this returns false until that key is set.
        return preferences.getBoolean("isFirst", false);
    }


    public static String getTodayFirst(){
        preferences = LiveGoApp.getInstance().getSharedPreferences("my_shared_preference",Context.MODE_PRIVATE);
        // Returns an empty string when isTodayFirst has never been saved.
        return preferences.getString("isTodayFirst", "");
    }

    public static boolean hasKey(String key){
        preferences = LiveGoApp.getInstance().getSharedPreferences("my_shared_preference",Context.MODE_PRIVATE);
        // Tells a missing key apart from one stored with its default value, which the typed
        // getters cannot do.
        return preferences.getAll()!=null&&preferences.getAll().containsKey(key);
    }

    public static long getInstallTimes(){
        preferences = LiveGoApp.getInstance().getSharedPreferences("my_shared_preference",Context.MODE_PRIVATE);
        // No method in this class writes installTimes, so this returns 0 until that key is set.
        return preferences.getLong("installTimes",0);
    }

    public static void saveLastSetVideo(String lastsetvideo){
        preferences = LiveGoApp.getInstance().getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE);
        preferences.edit().putString("lastsetvideo",lastsetvideo).apply();
    }
}
