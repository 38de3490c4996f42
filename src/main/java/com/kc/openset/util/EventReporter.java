package com.kc.openset.util;

import android.content.Context;

/**
 * Records an ad event: which network served it, under the event's key.
 */
public class EventReporter {
    public static void report(Context context, String key, String network) {
        SPUtil.putString(context, key, network);
    }
}
