package com.ixlefen.ikeyboard.theme.retro.utils;

import android.content.Context;

public class ResUtils {

    /**
     * The app's resource id of the given type ("layout", "id", "string", "drawable") and name, or 0
     * when there is none.
     */
    public static int getResId(Context context, String type, String name) {
        // Looks up by name at runtime, so a missing name returns 0 instead of throwing. Check the
        // result before using it.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
