// Stand-in for the Pangle ad SDK: a loaded splash. Its view reports shown once on screen;
// a tap reports clicked and skipped, the end of its time reports time over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import adnet.Placeholder;

/**
 * The splash view is created once and reused; closed reports onAdTimeOver if played() ran before
 * it, otherwise onAdSkip.
 */
public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Context context;
    private AdInteractionListener listener;
    private View view;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view == null) {
            view = new Placeholder() {
                boolean timeOver;

                @Override
                protected void shown() {
                    listener.onAdShow(view, 0);
                }

                @Override
                protected void clicked() {
                    listener.onAdClicked(view, 0);
                }

                @Override
                protected void played() {
                    timeOver = true;
                }

                @Override
                protected void closed() {
                    if (timeOver) {
                        listener.onAdTimeOver();
                    } else {
                        listener.onAdSkip();
                    }
                }
            }.view(context, Color.rgb(200, 40, 40));
        }
        return view;
    }
}
