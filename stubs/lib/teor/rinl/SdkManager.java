// Stand-in for the lib.teor.rinl ad SDK (SdkManager), an ad service no registry serves. It keeps
// the application context and only logs the triggers it is given; no ad is ever shown.
package lib.teor.rinl;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class SdkManager {
    private static final String TAG = "SdkManager";
    private static final SdkManager INSTANCE = new SdkManager();

    /**
     * The application context, set by init.
     */
    public Context context;

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String channel) {
        context = application.getApplicationContext();
        Log.d(TAG, "init " + channel);
    }

    public void trigger(String event) {
        Log.d(TAG, "trigger " + event);
    }
}
