/*
 * Opens the Moku task web screen for a user, passing the token as an intent extra. Also holds one
 * settings object for phone information that is shared across the SDK.
 */
package com.zalsafen.moku.planet;

import android.app.Activity;
import android.content.Intent;

import com.zalsafen.moku.planet.config.PhoneInfoConfig;
import com.zalsafen.moku.planet.ui.MokuPlanetWebActivity;

/**
 * Entry of the Moku task SDK: opens the task page for a user.
 */
public class MokuConfigured {
    /**
     * The extra key under which startSDK stores the token.
     */
    public static final String USER_TOKEN = "userToken";

    private static final PhoneInfoConfig phoneInfoConfig = new PhoneInfoConfig();

    //打开任务页面，带上用户token
    public static void startSDK(Activity activity, String userToken) {
        Intent intent = new Intent(activity, MokuPlanetWebActivity.class);
        intent.putExtra(USER_TOKEN, userToken);
        activity.startActivity(intent);
    }

    public static PhoneInfoConfig getPhoneInfoConfig() {
        return phoneInfoConfig;
    }
}
