/*
 * Runs on the UI thread when the Fox splash ad is clicked. It logs the click and forwards it to
 * the caller's onClick.
 */
package com.kc.openset.ad;

import com.kc.openset.util.LogUtil;

public class FoxSplashClickRunnable implements Runnable{
    public final FoxSplashListener splashListener;
    public FoxSplashClickRunnable(FoxSplashListener splashListener){
        this.splashListener = splashListener;
    }
    @Override
    public void run() {
        LogUtil.e("showSplashError", "onAdClick");
        splashListener.listener.onClick();
    }
}
