/*
 * Wraps the moku_planet preferences file for the SDK's boolean, long and string values, with one
 * cached instance per application context.
 */
package com.zalsafen.moku.planet.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's local store, one per application.
 */
public class SharedPreferencesUtils {

    private static SharedPreferencesUtils instance;
    private final Context context;
    private final SharedPreferences sp;

    private SharedPreferencesUtils(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("moku_planet", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtils getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Any context is reduced to its application context first, so no activity is held; a
        // different application context replaces the cached instance.
        if (instance == null || instance.context != app) {
            instance = new SharedPreferencesUtils(app);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once, so a read right after sees the new value,
        // and writes to disk in the background without reporting failure.
        sp.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
