// Stand-in for the Facebook SDK's AppEventsLogger, an analytics service no registry serves here.
// Events go to android.util.Log instead of a server.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    /**
     * Writes the event and each parameter of the bundle as "key=value".
     */
    public void logEvent(String eventName, Bundle parameters) {
        StringBuilder line = new StringBuilder(eventName);
        if (parameters != null) {
            line.append(" {");
            String separator = "";
            for (String key : parameters.keySet()) {
                line.append(separator).append(key).append('=').append(parameters.get(key));
                separator = ", ";
            }
            line.append('}');
        }
        // Goes only to logcat at info level; nothing is batched or sent.
        Log.i(TAG, line.toString());
    }
}
