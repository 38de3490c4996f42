/*
 * Runs on the UI thread when a Sigmob splash fails to present. It logs the SDK error code and
 * message with an E prefix, then calls the error listener's onerror.
 */
package com.kc.openset.ad;

import com.kc.openset.util.LogUtil;
import com.sigmob.windad.WindAdError;

public class SplashErrorRunnable implements Runnable {
    public final WindAdError windAdError;
    public final SplashAdListener splashAdListener;
    public SplashErrorRunnable(SplashAdListener splashAdListener,WindAdError windAdError){
        this.splashAdListener = splashAdListener;
        this.windAdError = windAdError;
    }

    @Override
    public void run() {
        LogUtil.e("showSplashError", "code:E" + windAdError.getErrorCode()
                + "---message:" + windAdError.getMessage());
        splashAdListener.errorListener.onerror();
    }
}
