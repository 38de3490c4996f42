// Stand-in for the Sigmob ad SDK: the one reward video loader. A load always fills the
// request; show plays a loaded request once, over the activity, and reports a play error otherwise.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

import adnet.Placeholder;

public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd ad = new WindRewardedVideoAd();
    private final Set<WindRewardAdRequest> loaded = new HashSet<>();
    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return ad;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is fetched: the request is marked loaded on the next main-loop turn and success is
     * always reported, unlike the Sigmob SDK, which requests an ad over the network and reports
     * onVideoAdLoadError when that fails.
     */
    public void loadAd(final WindRewardAdRequest request) {
        final WindRewardedVideoAdListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded.add(request);
                l.onVideoAdLoadSuccess(request.placementId);
            }
        });
    }

    public void show(Activity activity, WindRewardAdRequest request) {
        final WindRewardedVideoAdListener l = listener;
        final String id = request == null ? null : request.placementId;
        if (!loaded.remove(request) || Placeholder.gone(activity)) {
            l.onVideoAdPlayError(new WindAdError(600200, "no ad ready to play"), id);
            return;
        }
        new Placeholder() {
            @Override
            protected void shown() {
                l.onVideoAdPlayStart(id);
            }

            @Override
            protected void clicked() {
                l.onVideoAdClicked(id);
            }

            @Override
            protected void played() {
                l.onVideoAdPlayEnd(id);
            }

            @Override
            protected void closed() {
                l.onVideoAdClosed(new WindRewardInfo(), id);
            }
        }.overlay(activity, Color.rgb(30, 90, 200));
    }
}
