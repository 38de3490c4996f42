// Stand-in for the Fox ad SDK: a loaded splash. On screen it reports exposure; a tap
// reports a click and the close button, the end of its countdown a time-out.
package com.lechuan.midunovel.view.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lechuan.midunovel.view.FoxSDK;

import adnet.Placeholder;

public class FoxSplashAd {
    private final FoxNativeSplashHolder.LoadSplashAdListener listener;
    private int countTime = 3;

    FoxSplashAd(FoxNativeSplashHolder.LoadSplashAdListener listener) {
        this.listener = listener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        // the placeholder is no image
    }

    public void setCountTtime(int seconds) {
        countTime = seconds;
    }

    public View getView() {
        Placeholder ad = new Placeholder() {
            boolean timeOut;

            @Override
            protected void shown() {
                listener.onAdExposure();
            }

            @Override
            protected void clicked() {
                listener.onAdClick();
            }

            @Override
            protected void played() {
                timeOut = true;
            }

            @Override
            protected void closed() {
                if (timeOut) {
                    listener.onTimeOut();
                } else {
                    listener.onCloseClick();
                }
            }
        };
        ad.seconds = countTime;
        return ad.view(FoxSDK.application, Color.rgb(230, 120, 20));
    }
}
