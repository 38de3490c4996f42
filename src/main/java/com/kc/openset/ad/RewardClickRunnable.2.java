package com.kc.openset.ad;

/**
 * Posted when the rewarded ad is clicked.
 */
public class RewardClickRunnable implements Runnable {
    public final RewardVideoListener2 videoListener;
    public RewardClickRunnable(RewardVideoListener2 videoListener){
        this.videoListener = videoListener;
    }

    @Override
    public void run() {
        videoListener.listener.onClick();
    }
}
