// Stand-in for the lib.teor.rinl ad SDK (Prefs), an ad service no registry serves. Holds the
// SDK's SharedPreferences.
package lib.teor.rinl.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    public static SharedPreferences preferences;

    private Prefs() {
    }

    public static void init(Context context) {
        preferences = context.getSharedPreferences("lib_teor_rinl", Context.MODE_PRIVATE);
    }
}
