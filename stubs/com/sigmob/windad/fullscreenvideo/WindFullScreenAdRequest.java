// Stand-in for the Sigmob ad SDK: a full-screen video request (slot, user, options).
package com.sigmob.windad.fullscreenvideo;

import java.util.Map;

public class WindFullScreenAdRequest {
    public final String placementId;

    public WindFullScreenAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
