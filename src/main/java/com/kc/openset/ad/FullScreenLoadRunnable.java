/*
 * Decides, on the UI thread, what a finished Sigmob full-screen load does.
 */
package com.kc.openset.ad;

import com.kc.openset.util.SPUtil;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;

public class FullScreenLoadRunnable implements Runnable {
    public final FullScreenVideoListener videoListener;
    public FullScreenLoadRunnable(FullScreenVideoListener videoListener){
        this.videoListener = videoListener;
    }
    @Override
    public void run() {
        //type为0时加载完成直接展示，否则只记录加载结果并回调onLoad
        if (videoListener.type == 0) {
            WindFullScreenVideoAd windFullScreenVideoAd = WindFullScreenVideoAd.sharedInstance();
            // Uses the request stored on the loader, which is the one loadFullScreenVideo created
            // most recently.
            windFullScreenVideoAd.show(videoListener.activity, videoListener.loader.fullScreenRequest);
        } else {
            // Stores sigmob under event_name plus _load, so event_name "full" writes key
            // full_load, before notifying onLoad.
            SPUtil.putString(videoListener.activity, videoListener.event_name + "_load", "sigmob");
            videoListener.listener.onLoad();
        }
    }
}
