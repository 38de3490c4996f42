// Stand-in for the Sigmob ad SDK: the one full-screen video loader. A load always fills the
// request; show plays a loaded request once, over the activity, and reports a play error otherwise.
package com.sigmob.windad.fullscreenvideo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

import adnet.Placeholder;

public class WindFullScreenVideoAd {
    private static final WindFullScreenVideoAd ad = new WindFullScreenVideoAd();
    private final Set<WindFullScreenAdRequest> loaded = new HashSet<>();
    private WindFullScreenVideoAdListener listener;

    public static WindFullScreenVideoAd sharedInstance() {
        return ad;
    }

    public void setWindFullScreenVideoAdListener(WindFullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is fetched: the request is marked loaded on the next main-loop turn and success is
     * always reported, unlike the Sigmob SDK, which requests an ad over the network and reports
     * onFullScreenVideoAdLoadError when that fails.
     */
    public void loadAd(final WindFullScreenAdRequest request) {
        final WindFullScreenVideoAdListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded.add(request);
                l.onFullScreenVideoAdLoadSuccess(request.placementId);
            }
        });
    }

    public void show(Activity activity, WindFullScreenAdRequest request) {
        final WindFullScreenVideoAdListener l = listener;
        final String id = request == null ? null : request.placementId;
        if (!loaded.remove(request) || Placeholder.gone(activity)) {
            l.onFullScreenVideoAdPlayError(new WindAdError(600200, "no ad ready to play"), id);
            return;
        }
        new Placeholder() {
            @Override
            protected void shown() {
                l.onFullScreenVideoAdPlayStart(id);
            }

            @Override
            protected void clicked() {
                l.onFullScreenVideoAdClicked(id);
            }

            @Override
            protected void played() {
                l.onFullScreenVideoAdPlayEnd(id);
            }

            @Override
            protected void closed() {
                l.onFullScreenVideoAdClosed(id);
            }
        }.overlay(activity, Color.rgb(30, 90, 200));
    }
}
