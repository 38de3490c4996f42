/*
 * Decides, on the UI thread, what a finished Sigmob rewarded video load does, following the same
 * rule as the full-screen path.
 */
package com.kc.openset.ad;

import com.kc.openset.util.SPUtil;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

public class RewardLoadRunnable implements Runnable {
    public final SigmobRewardVideoListener videoListener;
    public RewardLoadRunnable(SigmobRewardVideoListener videoListener){
        this.videoListener = videoListener;
    }

    @Override
    public void run() {
        //type为0时加载完成直接展示，否则只记录加载结果并回调onLoad
        if (videoListener.type == 0) {
            WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
            // Relies on loader.rewardRequest still holding the request that loadRewardVideo
            // created for this load.
            windRewardedVideoAd.show(videoListener.activity,videoListener.loader.rewardRequest);
        } else {
            // Records sigmob as the loaded source under key event_name + "_load", then notifies
            // onLoad.
            SPUtil.putString(videoListener.activity, videoListener.event_name + "_load", "sigmob");
            videoListener.listener.onLoad();
        }
    }
}
