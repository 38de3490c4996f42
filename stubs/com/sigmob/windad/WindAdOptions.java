// Stand-in for the Sigmob ad SDK: the app's keys for WindAds.
package com.sigmob.windad;

public class WindAdOptions {
    public final String appId;
    public final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
