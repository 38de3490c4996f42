// Stand-in for the Fox ad SDK: its start keeps the application, which its ads are drawn with.
package com.lechuan.midunovel.view;

import android.app.Application;

public class FoxSDK {
    public static Application application;

    public static void init(Application app, String appKey, String appSecret) {
        application = app;
    }
}
