package com.kc.openset.ad;

import com.kc.openset.util.EventReporter;

class RewardLoadSuccessRunnable implements Runnable {
    private final RewardVideoAdapter owner;

    RewardLoadSuccessRunnable(RewardVideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // In mode 0 the video is shown only if it is ready; otherwise nothing happens and no
        // listener is called. Other modes report "<eventName>_load" and hand control to the caller.
        if (owner.mode == 0) {
            if (AdManager.getRewardVideoHandler(owner.adManager).isReady()) {
                AdManager.getRewardVideoHandler(owner.adManager).show("1");
            }
        } else {
            EventReporter.report(owner.activity, owner.eventName + "_load", "huiliang");
            owner.listener.onLoad();
        }
    }
}
