/*
 * Reports the actual start of rewarded video playback to the caller's onShow, on the UI thread.
 */
package com.kc.openset.ad;

public class RewardPlayStartRunnable implements Runnable {
    public final SigmobRewardVideoListener videoListener;
    public RewardPlayStartRunnable(SigmobRewardVideoListener videoListener){
        this.videoListener = videoListener;
    }

    @Override
    public void run() {
        videoListener.listener.onShow();
    }
}
