package com.kc.openset.ad;

/**
 * Posted when the rewarded ad is closed.
 */
public class RewardCloseRunnable implements Runnable {
    public final RewardVideoListener2 videoListener;
    public RewardCloseRunnable(RewardVideoListener2 videoListener){
        this.videoListener = videoListener;
    }
    @Override
    public void run() {
        videoListener.listener.onClose();
    }
}
