/*
 * Posted to the UI thread when the user taps the Fox splash close control. It logs the tap and
 * reports onClose to the caller's listener.
 */
package com.kc.openset.ad;

import com.kc.openset.util.LogUtil;

public class FoxSplashCloseClickRunnable implements Runnable{
    public final FoxSplashListener splashListener;
    public FoxSplashCloseClickRunnable(FoxSplashListener splashListener){
        this.splashListener = splashListener;
    }

    @Override
    public void run() {
        LogUtil.e("showSplashError", "onCloseClick");
        splashListener.listener.onClose();
    }
}
