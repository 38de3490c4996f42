package com.kc.openset.ad;

/**
 * Runs on the UI thread; forwards a video ad click as onClick.
 */
class RewardClickRunnable implements Runnable {
    private final RewardVideoAdapter owner;

    RewardClickRunnable(RewardVideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onClick();
    }
}
