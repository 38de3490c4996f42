// Stand-in for an outside task-wall SDK (wall 4): records the app key and the user it is opened
// for and shows a toast instead of the wall.
package com.appcpx.sdk.category.gaoead;

import android.app.Activity;
import android.widget.Toast;

public class JieTuAd {
    public static JieTuAd last;

    public final String appKey;
    public final String userId;

    public JieTuAd(Activity activity, Object listener, String appKey, String userId, Object extra, boolean debug) {
        this.appKey = appKey;
        this.userId = userId;
        last = this;
        Toast.makeText(activity, "JieTuAd task wall, user " + userId, Toast.LENGTH_SHORT).show();
    }
}
