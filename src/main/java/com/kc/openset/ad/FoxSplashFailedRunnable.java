/*
 * Posted when the Fox SDK fails to receive a splash ad. It logs the event and calls the error
 * listener's onerror; no OSETListener callback fires.
 */
package com.kc.openset.ad;

import com.kc.openset.util.LogUtil;

public class FoxSplashFailedRunnable implements Runnable{
    public final FoxSplashListener splashListener;
    public FoxSplashFailedRunnable(FoxSplashListener splashListener){
        this.splashListener = splashListener;
    }

    @Override
    public void run() {
        LogUtil.e("showSplashError", "onFailedToReceiveAd");
        splashListener.errorListener.onerror();
    }
}
