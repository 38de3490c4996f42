// Stand-in for an outside task-wall SDK (wall 2): records the file provider authority, the app's
// keys and the user it is opened for, and shows a toast instead of the wall.
package com.pceggs.workwall.util;

import android.app.Activity;
import android.widget.Toast;

public class PceggsWallUtils {
    public static String authorities;
    public static String appId;
    public static String appKey;
    public static String userId;
    public static String deviceId;

    public static void setAuthorities(String authorities) {
        PceggsWallUtils.authorities = authorities;
    }

    public static void loadAd(Activity activity, String appId, String appKey, String userId, String deviceId) {
        PceggsWallUtils.appId = appId;
        PceggsWallUtils.appKey = appKey;
        PceggsWallUtils.userId = userId;
        PceggsWallUtils.deviceId = deviceId;
        Toast.makeText(activity, "PceggsWall task wall, user " + userId, Toast.LENGTH_SHORT).show();
    }
}
