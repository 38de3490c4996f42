// Stand-in for the Sigmob ad SDK: a splash ad loads and presents itself in the container
// as soon as it is made; it cannot present on an activity that is finishing.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

import adnet.Placeholder;

public class WindSplashAD {
    public WindSplashAD(final Activity activity, final ViewGroup container, final WindSplashAdRequest request,
                        final WindSplashADListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.gone(activity)) {
                    listener.onSplashAdFailToPresent(new WindAdError(600100, "activity is finishing"), request.placementId);
                    return;
                }
                container.addView(new Placeholder() {
                    @Override
                    protected void shown() {
                        listener.onSplashAdSuccessPresentScreen();
                    }

                    @Override
                    protected void clicked() {
                        listener.onSplashAdClicked();
                    }

                    @Override
                    protected void closed() {
                        listener.onSplashClosed();
                    }
                }.view(activity, Color.rgb(30, 90, 200)));
            }
        });
    }
}
