package com.elririo.sdk.util;

import android.content.Context;

/**
 * Finds the SDK's resources by name in the host app's package.
 */
public class ResUtil {

    public static int getLayoutId(Context context, String name) {
        return getResId(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getResId(context, name, "id");
    }

    private static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
