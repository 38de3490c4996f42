/*
 * Tells the caller's listener through onShow that the Sigmob splash was presented, on the UI
 * thread.
 */
package com.kc.openset.ad;

public class SplashShowRunnable implements Runnable{
    public final SplashAdListener splashAdListener;
    public SplashShowRunnable(SplashAdListener splashAdListener){
        this.splashAdListener = splashAdListener;
    }

    @Override
    public void run() {
        splashAdListener.listener.onShow();
    }
}
