package com.elririo.sdk.oaid;

import android.content.Context;

/**
 * OAID comes from a device vendor's identifier service. This machine has none, so there is
 * nothing to set up and every load reports failure with an empty id.
 */
public class OaidHelper {

    public static void init(Context context) {
    }

    public static void loadOaid(Context context, OaidCallback callback) {
        //没有OAID服务
        callback.onOaidResult(false, "");
    }

    public interface OaidCallback {
        void onOaidResult(boolean success, String oaId);
    }
}
