// Stand-in for the Mintegral ad SDK: a reward video; load always fills it, show plays a
// ready one over the activity, once. No rewards are set up, so a close names the reward id given
// to show with an amount of 0.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import adnet.Placeholder;

public class MTGRewardVideoHandler {
    private final Context context;
    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setAlertDialogText(String title, String content, String confirm, String cancel) {
        // the placeholder is closed without asking
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onLoadSuccess(placementId, unitId);
                listener.onVideoLoadSuccess(placementId, unitId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(final String rewardId) {
        if (!ready) {
            listener.onShowFail("no video ready");
            return;
        }
        ready = false;
        new Placeholder() {
            boolean complete;

            @Override
            protected void shown() {
                listener.onAdShow();
            }

            @Override
            protected void clicked() {
                listener.onVideoAdClicked(placementId, unitId);
            }

            @Override
            protected void played() {
                complete = true;
                listener.onVideoComplete(placementId, unitId);
            }

            @Override
            protected void closed() {
                listener.onAdClose(complete, rewardId, 0);
            }
        }.overlay((Activity) context, Color.rgb(30, 150, 70));
    }
}
