/*
 * Forwards a rewarded-video close to the caller's listener on whatever thread runs it. One
 * constructor wraps a RewardVideoAdapter and the other a SigmobRewardVideoListener; run uses
 * whichever was given, treating a null owner as the second case.
 */
package com.kc.openset.ad;

class RewardCloseRunnable implements Runnable {
    private final RewardVideoAdapter owner;
    public final SigmobRewardVideoListener videoListener;

    RewardCloseRunnable(RewardVideoAdapter owner) {
        this.owner = owner;
        this.videoListener = null;
    }

    public RewardCloseRunnable(SigmobRewardVideoListener videoListener){
        this.owner = null;
        this.videoListener = videoListener;
    }

    @Override
    public void run() {
        if (owner == null) {
            videoListener.listener.onClose();
            return;
        }
        owner.listener.onClose();
    }
}
