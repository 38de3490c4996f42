/*
 * Reports the end of rewarded video playback to the caller's onVideoEnd, as posted by
 * SigmobRewardVideoListener.onVideoAdPlayEnd.
 */
package com.kc.openset.ad;

public class RewardPlayEndRunnable implements Runnable {
    public final SigmobRewardVideoListener videoListener;

    public RewardPlayEndRunnable(SigmobRewardVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void run() {
        videoListener.listener.onVideoEnd();
    }
}
