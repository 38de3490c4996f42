/*
 * Forwards a Sigmob splash close to the caller's onClose on the UI thread, as posted by
 * SplashAdListener.onSplashClosed.
 */
package com.kc.openset.ad;

public class SplashCloseRunnable implements Runnable{
    public final SplashAdListener splashAdListener;
    public SplashCloseRunnable(SplashAdListener splashAdListener){
        this.splashAdListener = splashAdListener;
    }

    @Override
    public void run() {
        splashAdListener.listener.onClose();
    }
}
