package com.kc.openset.ad;

/**
 * Posted when the rewarded video finishes playing.
 */
public class RewardPlayEndRunnable implements Runnable {
    public final RewardVideoListener2 videoListener;

    public RewardPlayEndRunnable(RewardVideoListener2 videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void run() {
        videoListener.listener.onVideoEnd();
    }
}
