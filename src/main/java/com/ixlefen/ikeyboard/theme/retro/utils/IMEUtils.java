package com.ixlefen.ikeyboard.theme.retro.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;

public class IMEUtils {

    /**
     * Each keyboard of the bundled data, mapped to its last version code that does not take the
     * theme broadcast.
     */
    public static final Map<String, Integer> sVersionCodeMap = new HashMap<>();

    static {
        sVersionCodeMap.put("com.aka.inputmethod", 120);
        sVersionCodeMap.put("com.aka.inputmethod.lite", 45);
    }

    public static boolean isImeEnabled(Context context, String packageName) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Matches by package, so any enabled input method of that package counts.
        for (InputMethodInfo info : manager.getEnabledInputMethodList()) {
            if (info.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isImeCurrentInvoked(Context context, String packageName) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // The setting holds a flattened "package/class" component. An unset or unparsable value
        // gives false.
        ComponentName current = id == null ? null : ComponentName.unflattenFromString(id);
        return current != null && current.getPackageName().equals(packageName);
    }

    /**
     * The installed versionCode of the package, or 0 when it is not installed.
     */
    public static int getImeVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
