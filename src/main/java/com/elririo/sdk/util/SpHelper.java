/*
 * Keeps one wrapper over the xq_sdk preferences file for the SDK's string values; a missing key
 * reads as an empty string.
 */
package com.elririo.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的本地存储，一个应用一个实例
 */
public class SpHelper {

    private static SpHelper instance;
    private final Context context;
    private final SharedPreferences sp;

    private SpHelper(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("xq_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized SpHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Only the application context is kept, so no activity is held; a different application
        // context replaces the cached instance.
        if (instance == null || instance.context != app) {
            instance = new SpHelper(app);
        }
        return instance;
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
