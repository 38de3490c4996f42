/*
 * Posted on a Fox timeout. Because it already runs on the UI thread, its runOnUiThread call
 * executes FoxSplashTimeoutCloseRunnable at once, ending in the caller's onClose.
 */
package com.kc.openset.ad;

public class FoxSplashTimeoutRunnable implements Runnable{
    public final FoxSplashListener splashListener;
    public FoxSplashTimeoutRunnable(FoxSplashListener splashListener){
        this.splashListener = splashListener;
    }

    @Override
    public void run() {
        splashListener.activity.runOnUiThread(new FoxSplashTimeoutCloseRunnable(this));
    }
}
