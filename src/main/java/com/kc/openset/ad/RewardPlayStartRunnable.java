package com.kc.openset.ad;

/**
 * Posted when rewarded playback actually starts.
 */
public class RewardPlayStartRunnable implements Runnable {
    public final RewardVideoListener2 videoListener;
    public RewardPlayStartRunnable(RewardVideoListener2 videoListener){
        this.videoListener = videoListener;
    }

    @Override
    public void run() {
        videoListener.listener.onShow();
    }
}
