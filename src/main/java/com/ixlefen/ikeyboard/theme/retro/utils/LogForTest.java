package com.ixlefen.ikeyboard.theme.retro.utils;

import android.util.Log;

import com.galdedex.theme.Glass.BuildConfig;

public class LogForTest {

    public static void logW(String tag, String msg) {
        // Release builds log nothing, because DEBUG is false there.
        if (BuildConfig.DEBUG) {
            Log.w(tag, msg);
        }
    }
}
