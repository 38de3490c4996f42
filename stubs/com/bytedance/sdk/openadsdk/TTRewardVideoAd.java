// Stand-in for the Pangle ad SDK: a loaded reward video, played over the activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

import adnet.Placeholder;

/**
 * Show draws a placeholder, not a video; onRewardVerify, onVideoError and onSkippedVideo are never
 * called here.
 */
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String name);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        new Placeholder() {
            @Override
            protected void shown() {
                l.onAdShow();
            }

            @Override
            protected void clicked() {
                l.onAdVideoBarClick();
            }

            @Override
            protected void played() {
                l.onVideoComplete();
            }

            @Override
            protected void closed() {
                l.onAdClose();
            }
        }.overlay(activity, Color.rgb(200, 40, 40));
    }
}
