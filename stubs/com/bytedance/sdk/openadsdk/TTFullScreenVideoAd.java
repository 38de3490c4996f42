// Stand-in for the Pangle ad SDK: a loaded full-screen video, played over the activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

import adnet.Placeholder;

/**
 * Show draws a placeholder over the activity instead of a video, and onSkippedVideo is never
 * called.
 */
public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener l = listener;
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
