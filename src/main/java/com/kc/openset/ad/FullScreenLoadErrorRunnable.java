/*
 * Handles a failed Sigmob full-screen video load on the UI thread. It logs the SDK error code and
 * message, then calls the error listener's onerror.
 */
package com.kc.openset.ad;

import com.kc.openset.util.LogUtil;
import com.sigmob.windad.WindAdError;

public class FullScreenLoadErrorRunnable implements Runnable{
    public final FullScreenVideoListener videoListener;
    public final WindAdError windAdError;
    public FullScreenLoadErrorRunnable(FullScreenVideoListener videoListener,WindAdError windAdError){
        this.videoListener = videoListener;
        this.windAdError = windAdError;
    }

    @Override
    public void run() {
        // E is prefixed to the code, so code 500 logs as code:E500.
        LogUtil.e("showFullVodeoError", "code:E" + windAdError.getErrorCode()
                + "---message:" + windAdError.getMessage());
        videoListener.errorListener.onerror();
    }
}
