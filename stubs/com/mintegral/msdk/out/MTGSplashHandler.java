// Stand-in for the Mintegral ad SDK: a splash that loads and shows itself in the given
// container for its countdown; it cannot load for an activity that is finishing.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import adnet.Placeholder;

public class MTGSplashHandler {
    private static final int LOAD_AND_SHOW = 1;
    private final int countDownS;
    private MTGSplashLoadListener loadListener;
    private MTGSplashShowListener showListener;

    /**
     * This stub keeps only the countdown and drops placementId, unitId and canSkip, whereas the
     * Mintegral SDK uses the ids to choose the ad unit it requests and canSkip to decide whether a
     * skip button is shown.
     */
    public MTGSplashHandler(String placementId, String unitId, boolean canSkip, int countDownS) {
        this.countDownS = countDownS;
    }

    public void setLoadTimeOut(long seconds) {
        // the placeholder loads at once
    }

    public void setSplashLoadListener(MTGSplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setSplashShowListener(MTGSplashShowListener showListener) {
        this.showListener = showListener;
    }

    public void loadAndShow(final ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Activity activity = (Activity) container.getContext();
                if (Placeholder.gone(activity)) {
                    loadListener.onLoadFailed("activity is finishing", LOAD_AND_SHOW);
                    return;
                }
                loadListener.onLoadSuccessed(LOAD_AND_SHOW);
                Placeholder ad = new Placeholder() {
                    @Override
                    protected void shown() {
                        showListener.onShowSuccessed();
                    }

                    @Override
                    protected void clicked() {
                        showListener.onAdClicked();
                    }

                    @Override
                    protected void closed() {
                        showListener.onDismiss(0);
                    }
                };
                ad.seconds = countDownS;
                container.addView(ad.view(activity, Color.rgb(30, 150, 70)));
            }
        });
    }

    public void onDestroy() {
        // a placeholder holds nothing to free
    }
}
