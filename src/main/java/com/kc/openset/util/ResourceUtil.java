package com.kc.openset.util;

import android.content.Context;

/**
 * Finds the app's resources by name, since the SDK has no R of its own. The fronts call init
 * before a loader needs it.
 */
public class ResourceUtil {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static int getLayoutId(String name) {
        return getId(name, "layout");
    }

    public static int getViewId(String name) {
        return getId(name, "id");
    }

    private static int getId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
