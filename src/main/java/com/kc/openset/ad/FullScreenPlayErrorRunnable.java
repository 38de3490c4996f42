/*
 * Handles a Sigmob full-screen playback error on the UI thread. It logs the SDK code and message
 * and calls the error listener's onerror.
 */
package com.kc.openset.ad;

import com.kc.openset.util.LogUtil;
import com.sigmob.windad.WindAdError;

public class FullScreenPlayErrorRunnable implements Runnable{
    public final FullScreenVideoListener videoListener;
    public final WindAdError windAdError;
    public FullScreenPlayErrorRunnable(FullScreenVideoListener videoListener,WindAdError windAdError){
        this.videoListener = videoListener;
        this.windAdError = windAdError;
    }

    @Override
    public void run() {
        // Same tag and format as load errors, so the log line alone does not show which stage
        // failed.
        LogUtil.e("showFullVodeoError", "code:E" + windAdError.getErrorCode()
                + "---message:" + windAdError.getMessage());
        videoListener.errorListener.onerror();
    }
}
