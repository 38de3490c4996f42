/*
 * RewardVideoAdapter posts this when the video plays to the end; run calls the adapter's
 * listener.onVideoEnd.
 */
package com.kc.openset.ad;

class RewardCompleteRunnable implements Runnable {
    private final RewardVideoAdapter owner;

    RewardCompleteRunnable(RewardVideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onVideoEnd();
    }
}
