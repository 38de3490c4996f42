// Stand-in for an outside task-wall SDK (wall 6): records the Activity it is opened from and shows
// a toast instead of the wall (the caller hands it no user).
package com.component.dly.xzzq_ywsdk;

import android.app.Activity;
import android.widget.Toast;

public class YwSDK_WebActivity {
    public static final Companion Companion = new Companion();

    public static class Companion {
        public Activity openedFrom;

        public void open(Activity activity) {
            openedFrom = activity;
            Toast.makeText(activity, "YwSDK task wall", Toast.LENGTH_SHORT).show();
        }
    }
}
