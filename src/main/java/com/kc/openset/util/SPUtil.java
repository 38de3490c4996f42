package com.kc.openset.util;

import android.content.Context;

/**
 * The SDK's own preferences file.
 */
public class SPUtil {
    private static final String NAME = "openset";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** null when nothing was stored under key. */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
