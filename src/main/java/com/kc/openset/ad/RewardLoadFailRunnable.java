/*
 * RewardVideoAdapter posts this when a rewarded video fails to load; run logs the SDK message
 * after a "code:I" prefix, then calls the adapter's errorListener.
 */
package com.kc.openset.ad;

import com.kc.openset.util.LogUtil;

class RewardLoadFailRunnable implements Runnable {
    private final RewardVideoAdapter owner;
    private final String message;

    RewardLoadFailRunnable(RewardVideoAdapter owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        LogUtil.log("showRewardVodeoError", "code:I" + message);
        owner.errorListener.onerror();
    }
}
