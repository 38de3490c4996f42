/*
 * Forwards a Fox splash exposure to the caller's onShow, on the UI thread, as posted by
 * FoxSplashListener.onAdExposure.
 */
package com.kc.openset.ad;

public class FoxSplashExposureRunnable implements Runnable{
    public final FoxSplashListener splashListener;
    public FoxSplashExposureRunnable(FoxSplashListener splashListener){
        this.splashListener = splashListener;
    }

    @Override
    public void run() {
        splashListener.listener.onShow();
    }
}
