/*
 * Reports onClose to the caller's listener when a received Fox splash ad has no view that can be
 * placed in the container.
 */
package com.kc.openset.ad;

public class FoxSplashCloseRunnable implements Runnable {
    public final FoxSplashListener splashListener;
    public FoxSplashCloseRunnable(FoxSplashListener splashListener){
        this.splashListener = splashListener;
    }

    @Override
    public void run() {
        splashListener.listener.onClose();
    }
}
