// Stand-in for the Mintegral ad SDK: an interstitial; preload always fills it, show puts a
// loaded one over the activity, once.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import adnet.Placeholder;

/**
 * preload always succeeds and ignores the properties map; each preload allows one show, and show
 * casts the constructor's context to Activity, so it must be one.
 */
public class MTGInterstitialHandler {
    private final Context context;
    private InterstitialListener listener;
    private boolean loaded;

    public MTGInterstitialHandler(Context context, Map<String, Object> properties) {
        this.context = context;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onInterstitialLoadSuccess();
            }
        });
    }

    public void show() {
        if (!loaded) {
            listener.onInterstitialShowFail("no ad loaded");
            return;
        }
        loaded = false;
        new Placeholder() {
            @Override
            protected void shown() {
                listener.onInterstitialShowSuccess();
            }

            @Override
            protected void clicked() {
                listener.onInterstitialAdClick();
            }

            @Override
            protected void closed() {
                listener.onInterstitialClosed();
            }
        }.overlay((Activity) context, Color.rgb(30, 150, 70));
    }
}
