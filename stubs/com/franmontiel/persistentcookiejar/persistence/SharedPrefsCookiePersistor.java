// Stand-in for franmontiel's PersistentCookieJar (SharedPrefsCookiePersistor), which no registry
// serves. Keeps persistent cookies in SharedPreferences, one JSON entry per cookie.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SharedPrefsCookiePersistor {
    private static final String TAG = "CookiePersistor";
    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            try {
                // Entries are stored as JSON text. The library stores each cookie as a hex string
                // of Java serialisation, so entries it wrote fail to parse here and are dropped.
                JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
                Cookie.Builder builder = new Cookie.Builder()
                        .name(json.getString("name"))
                        .value(json.getString("value"))
                        .expiresAt(json.getLong("expiresAt"))
                        .path(json.getString("path"));
                if (json.getBoolean("hostOnly")) {
                    builder.hostOnlyDomain(json.getString("domain"));
                } else {
                    builder.domain(json.getString("domain"));
                }
                if (json.getBoolean("secure")) {
                    builder.secure();
                }
                if (json.getBoolean("httpOnly")) {
                    builder.httpOnly();
                }
                cookies.add(builder.build());
            } catch (JSONException | IllegalArgumentException e) {
                // An unreadable entry is dropped.
                Log.w(TAG, "dropping stored cookie " + entry.getKey(), e);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            JSONObject json = new JSONObject();
            try {
                json.put("name", cookie.name());
                json.put("value", cookie.value());
                json.put("expiresAt", cookie.expiresAt());
                json.put("domain", cookie.domain());
                json.put("path", cookie.path());
                json.put("secure", cookie.secure());
                json.put("httpOnly", cookie.httpOnly());
                json.put("hostOnly", cookie.hostOnly());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            editor.putString(createKey(cookie), json.toString());
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(createKey(cookie));
        }
        editor.apply();
    }

    private static String createKey(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
