// Stand-in for the Sigmob ad SDK: a splash request (slot, user, options).
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    public final String placementId;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
        // the placeholder always hides itself when it closes
    }

    public void setFetchDelay(int fetchDelay) {
        // the placeholder loads at once, well within any delay
    }
}
