/*
 * Shared helper that holds the phone information settings and reports whether the device has a
 * connected network.
 */
package com.zalsafen.moku.planet.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalsafen.moku.planet.config.PhoneInfoConfig;

/**
 * Phone details for the SDK: the phone information settings and the network state.
 */
public class PhoneModelUtils {

    private static final PhoneModelUtils instance = new PhoneModelUtils();
    private PhoneInfoConfig phoneInfoConfig;

    /**
     * The context is unused; every caller gets the same eagerly made instance.
     */
    public static PhoneModelUtils getInstance(Context context) {
        return instance;
    }

    public void setPhoneInfoConfig(PhoneInfoConfig phoneInfoConfig) {
        this.phoneInfoConfig = phoneInfoConfig;
    }

    //是否有可用网络
    public boolean hasNetWork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }
}
