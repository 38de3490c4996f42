// Stand-in for the mob68 reward video SDK: reward video events.
package com.mob68.ad.listener;

import java.util.HashMap;

public interface IRewardVideoAdListener {
    void onAdPreSuccess();

    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdClick(long time);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayClose(long time);

    void onVideoPlayError(String msg);

    void onReward(HashMap<String, String> info);

    void onLandingPageOpen();

    void onLandingPageClose();
}
