/*
 * Handles a failed Sigmob rewarded video load on the UI thread. It logs the SDK error code and
 * message under the reward tag, then calls onerror.
 */
package com.kc.openset.ad;

import com.kc.openset.util.LogUtil;
import com.sigmob.windad.WindAdError;

public class RewardLoadErrorRunnable implements Runnable {
    public final SigmobRewardVideoListener videoListener;
    public final WindAdError windAdError;
    public RewardLoadErrorRunnable(SigmobRewardVideoListener videoListener,WindAdError windAdError){
        this.videoListener = videoListener;
        this.windAdError = windAdError;
    }

    @Override
    public void run() {
        // E is prefixed to the code, so code 600 logs as code:E600.
        LogUtil.e("showRewardVodeoError", "code:E" + windAdError.getErrorCode()
                + "---message:" + windAdError.getMessage());
        videoListener.errorListener.onerror();
    }
}
