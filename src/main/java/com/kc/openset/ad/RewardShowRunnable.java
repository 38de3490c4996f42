/*
 * RewardVideoAdapter posts this when the rewarded video starts showing; run calls the adapter's
 * listener.onShow.
 */
package com.kc.openset.ad;

class RewardShowRunnable implements Runnable {
    private final RewardVideoAdapter owner;

    RewardShowRunnable(RewardVideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onShow();
    }
}
