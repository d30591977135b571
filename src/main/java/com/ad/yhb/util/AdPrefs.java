package com.ad.yhb.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad SDK's settings, in the app's SharedPreferences.
 */
public class AdPrefs {

    private static final String PREFS_NAME = "ad_prefs";
    /**
     * There is one instance per process. The first caller's context is used only to reach the
     * application context.
     */
    private static AdPrefs instance;

    private final SharedPreferences preferences;

    private AdPrefs(Context context) {
        // Uses the application context so the singleton never holds on to an Activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AdPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AdPrefs(context);
        }
        return instance;
    }

    /**
     * SharedPreferences getters throw ClassCastException when the key holds another type. A value
     * put as an Integer must be read with getInt.
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * The stored text, or null when the key is absent.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Stores a String, Integer or Long under the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, null included, is stored as its String.valueOf text. A null value
            // becomes "null" and does not remove the key.
            editor.putString(key, String.valueOf(value));
        }
        // apply updates memory at once and writes to disk later.
        editor.apply();
    }
}
