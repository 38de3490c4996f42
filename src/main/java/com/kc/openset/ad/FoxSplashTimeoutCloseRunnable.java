/*
 * Final step of the Fox splash timeout path. It reaches the listener through
 * FoxSplashTimeoutRunnable's field and reports onClose to the caller.
 */
package com.kc.openset.ad;

public class FoxSplashTimeoutCloseRunnable implements Runnable {
    public final FoxSplashTimeoutRunnable timeoutRunnable;
    public FoxSplashTimeoutCloseRunnable(FoxSplashTimeoutRunnable timeoutRunnable){
        this.timeoutRunnable = timeoutRunnable;
    }

    @Override
    public void run() {
        timeoutRunnable.splashListener.listener.onClose();
    }
}
