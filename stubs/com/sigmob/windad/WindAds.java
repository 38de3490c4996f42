// Stand-in for the Sigmob ad SDK: the SDK's start, which keeps the app's options.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds ads = new WindAds();
    public WindAdOptions options;

    public static WindAds sharedAds() {
        return ads;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
        return true;
    }
}
