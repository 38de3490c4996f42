/*
 * Posted by FoxSplashListener.onLoadFailed. It logs the load failure and calls the error
 * listener's onerror on the UI thread.
 */
package com.kc.openset.ad;

import com.kc.openset.util.LogUtil;

public class FoxSplashLoadFailedRunnable implements Runnable {
    public final FoxSplashListener splashListener;
    public FoxSplashLoadFailedRunnable(FoxSplashListener splashListener){
        this.splashListener = splashListener;
    }

    @Override
    public void run() {
        LogUtil.e("showSplashError", "onLoadFailed");
        splashListener.errorListener.onerror();
    }
}
