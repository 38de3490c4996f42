/*
 * Forwards a Sigmob splash click to the caller's onClick, as posted to the UI thread by
 * SplashAdListener.
 */
package com.kc.openset.ad;

public class SplashClickRunnable implements Runnable{
    public final SplashAdListener splashAdListener;
    public SplashClickRunnable(SplashAdListener splashAdListener){
        this.splashAdListener = splashAdListener;
    }

    @Override
    public void run() {
        splashAdListener.listener.onClick();
    }
}
