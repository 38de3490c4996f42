/*
 * Receives Sigmob full-screen video callbacks for one load and turns each event into a Runnable
 * posted to the Activity's UI thread. The runnables read this object's public fields. They use
 * listener for show, click, end and close, errorListener for load and play errors, and type,
 * event_name and loader when loading succeeds. loadFullScreenVideo creates one instance per load
 * and registers it on the shared full-screen video ad.
 */
package com.kc.openset.ad;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAdListener;

public class FullScreenVideoListener implements WindFullScreenVideoAdListener {
    public final SigmobAdLoader loader;
    public final String event_name;
    /**
     * 0 means show as soon as loading finishes; any other value only records the load and calls
     * onLoad.
     */
    public final int type;
    public final OSETVideoListener listener;
    public final SDKErrorListener errorListener;
    public final Activity activity;

    public FullScreenVideoListener(SigmobAdLoader loader, Activity activity, SDKErrorListener errorListener,
                                   int type, String event_name, OSETVideoListener listener){
        this.loader = loader;
        this.activity = activity;
        this.errorListener = errorListener;
        this.type = type;
        this.event_name = event_name;
        this.listener = listener;
    }

    @Override
    public void onFullScreenVideoAdClosed(String s) {
        activity.runOnUiThread(new FullScreenCloseRunnable(this));
    }

    @Override
    public void onFullScreenVideoAdLoadError(WindAdError windAdError, String s) {
        activity.runOnUiThread(new FullScreenLoadErrorRunnable(this,windAdError));
    }

    @Override
    public void onFullScreenVideoAdPreLoadSuccess(String s) {

    }

    @Override
    public void onFullScreenVideoAdPreLoadFail(String s) {

    }

    @Override
    public void onFullScreenVideoAdLoadSuccess(String s) {
        // A null, destroyed or finishing Activity cannot host the ad. In that case the caller gets
        // onerror directly on the SDK's calling thread instead of a show or onLoad.
        if(activity==null || activity.isDestroyed() || activity.isFinishing()){
            errorListener.onerror();
            return;
        }
        activity.runOnUiThread(new FullScreenLoadRunnable(this));
    }
    //视频播放实际开始播放的时机
    @Override
    public void onFullScreenVideoAdPlayStart(String s) {
        activity.runOnUiThread(new FullScreenPlayStartRunnable(this));
    }

    @Override
    public void onFullScreenVideoAdPlayError(WindAdError windAdError, String s) {
        activity.runOnUiThread(new FullScreenPlayErrorRunnable(this,windAdError));
    }
    //视频播放完毕时
    @Override
    public void onFullScreenVideoAdPlayEnd(String s) {
        activity.runOnUiThread(new FullScreenPlayEndRunnable(this));
    }

    @Override
    public void onFullScreenVideoAdClicked(String s) {
        activity.runOnUiThread(new FullScreenClickRunnable(this));
    }
}
