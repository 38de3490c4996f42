// Stand-in for an outside task-wall SDK (wall 1): records the user it is opened for and shows a
// toast instead of the wall.
package com.duoyou.ad.openapi;

import android.app.Activity;
import android.widget.Toast;

public class DyAdApi {
    private static final DyAdApi instance = new DyAdApi();

    public String openId;
    public int adType;

    public static DyAdApi getDyAdApi() {
        return instance;
    }

    public void jumpAdList(Activity activity, String openId, int adType) {
        this.openId = openId;
        this.adType = adType;
        Toast.makeText(activity, "DyAdApi task wall, user " + openId, Toast.LENGTH_SHORT).show();
    }
}
