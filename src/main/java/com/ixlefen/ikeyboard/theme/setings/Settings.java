package com.ixlefen.ikeyboard.theme.setings;

import android.content.SharedPreferences;

/**
 * The stored ad option: 0 no ads, 1 AdsManager, 2 the app's own ad API (the default).
 */
public class Settings {

    private static final String KEY_AD_OPTION = "ad_option";
    /**
     * With nothing stored, the app's own ad API is chosen. Values outside 0 to 2 are stored as
     * given.
     */
    private static final int DEFAULT_AD_OPTION = 2;

    public static int readAdOption(SharedPreferences preferences) {
        return preferences.getInt(KEY_AD_OPTION, DEFAULT_AD_OPTION);
    }

    public static void writeAdOption(SharedPreferences preferences, int option) {
        preferences.edit().putInt(KEY_AD_OPTION, option).apply();
    }
}
