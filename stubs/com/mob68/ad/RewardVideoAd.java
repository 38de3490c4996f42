// Stand-in for the mob68 reward video SDK: the video loads as soon as the ad is made; showAd plays
// a ready one over the activity, once. The event times are the clock's milliseconds.
package com.mob68.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.mob68.ad.listener.IRewardVideoAdListener;

import adnet.Placeholder;

public class RewardVideoAd {
    private final Activity activity;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    /**
     * appId, placementId and channelId are ignored and nothing is fetched; the video is ready on
     * the next main-loop turn, where the SDK would request one and could report onAdFailed.
     */
    public RewardVideoAd(Activity activity, String appId, String placementId, String channelId,
                         IRewardVideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RewardVideoAd.this.listener.onAdPreSuccess();
                ready = true;
                RewardVideoAd.this.listener.onAdSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            listener.onVideoPlayError("no video ready");
            return;
        }
        ready = false;
        new Placeholder() {
            @Override
            protected void shown() {
                listener.onVideoPlayStart();
            }

            @Override
            protected void clicked() {
                listener.onAdClick(System.currentTimeMillis());
            }

            @Override
            protected void played() {
                listener.onVideoPlayComplete();
            }

            @Override
            protected void closed() {
                listener.onVideoPlayClose(System.currentTimeMillis());
            }
        }.overlay(activity, Color.rgb(130, 50, 170));
    }
}
