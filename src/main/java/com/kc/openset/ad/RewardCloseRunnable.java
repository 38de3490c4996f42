package com.kc.openset.ad;

/**
 * Runs on the UI thread; sent on every close, whether or not the video completed.
 */
class RewardCloseRunnable implements Runnable {
    private final RewardVideoAdapter owner;

    RewardCloseRunnable(RewardVideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onClose();
    }
}
