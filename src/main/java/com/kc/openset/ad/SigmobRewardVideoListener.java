/*
 * Receives Sigmob rewarded video callbacks for one load and posts a Runnable to the Activity's UI
 * thread for each event. The runnables read this object's public fields. They use listener for
 * play start and end, errorListener for load and play errors, and type, event_name and loader when
 * loading succeeds. loadRewardVideo creates a fresh instance per load and registers it on the
 * shared rewarded video ad.
 */
package com.kc.openset.ad;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

public class SigmobRewardVideoListener implements WindRewardedVideoAdListener {
    public final SigmobAdLoader loader;
    public final String event_name;
    /**
     * 0 means show as soon as loading finishes; other values record the load and call onLoad.
     */
    public final int type;
    public final OSETVideoListener listener;
    public final SDKErrorListener errorListener;
    public final Activity activity;

    public SigmobRewardVideoListener(SigmobAdLoader loader, Activity activity, SDKErrorListener errorListener,
                                     int type, String event_name, OSETVideoListener listener){
        this.loader = loader;
        this.activity = activity;
        this.errorListener = errorListener;
        this.type = type;
        this.event_name = event_name;
        this.listener = listener;
    }

    @Override
    public void onVideoAdLoadSuccess(String s) {
        // A null, destroyed or finishing Activity gets onerror at once on the SDK's calling
        // thread, so RewardLoadRunnable never runs against it.
        if(activity==null || activity.isDestroyed() || activity.isFinishing()){
            errorListener.onerror();
            return;
        }
        activity.runOnUiThread(new RewardLoadRunnable(this));
    }

    @Override
    public void onVideoAdPreLoadSuccess(String s) {

    }

    @Override
    public void onVideoAdPreLoadFail(String s) {

    }

    @Override
    public void onVideoAdLoadError(WindAdError windAdError, String s) {
        activity.runOnUiThread(new RewardLoadErrorRunnable(this,windAdError));
    }

    //视频播放实际开始播放的时机
    @Override
    public void onVideoAdPlayStart(String s) {
        activity.runOnUiThread(new RewardPlayStartRunnable(this));
    }

    @Override
    public void onVideoAdPlayError(WindAdError windAdError, String s) {
        activity.runOnUiThread(new RewardPlayErrorRunnable(this,windAdError));
    }

    //视频播放完毕时
    @Override
    public void onVideoAdPlayEnd(String s) {
        activity.runOnUiThread(new RewardPlayEndRunnable(this));
    }

    @Override
    public void onVideoAdClicked(String s) {
        activity.runOnUiThread(new RewardClickRunnable(this));
    }

    @Override
    public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
        activity.runOnUiThread(new RewardCloseRunnable(this));
    }
}
