package com.ixlefen.ikeyboard.theme.retro.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceUtils {

    /**
     * The SIM's country code, or the locale's country when there is no SIM.
     */
    public static String getICC(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // No telephony service and no SIM both fall back to the locale's country, which can itself
        // be empty.
        String icc = manager == null ? null : manager.getSimCountryIso();
        if (TextUtils.isEmpty(icc)) {
            icc = Locale.getDefault().getCountry();
        }
        // Locale.US lowercases "US" to "us" whatever the device language is.
        return icc.toLowerCase(Locale.US);
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getDeviceBaseInfo() {
        // Model "X1" on release "13" gives "X1_13".
        return Build.MODEL + "_" + Build.VERSION.RELEASE;
    }
}
