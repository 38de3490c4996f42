/*
 * Receives the SDK's rewarded-video callbacks for one loadRewardVideo call and relays each to the
 * caller through a small Runnable posted with activity.runOnUiThread. The fields are fixed at
 * construction and read by those Runnables, which reach back into this adapter for the listeners,
 * mode and event name. Load success is the branching point: after checking that the activity is
 * alive, it either shows the video (mode 0) or reports the load (other modes). onLoadSuccess and
 * onEndcardShow are ignored.
 */
package com.kc.openset.ad;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.mintegral.msdk.out.RewardVideoListener;

class RewardVideoAdapter implements RewardVideoListener {
    final AdManager adManager;
    final Activity activity;
    final SDKErrorListener errorListener;
    /**
     * 0 means show automatically once loaded; any other value means report the load and wait for
     * AdManager.showRewardVideo.
     */
    final int mode;
    /**
     * The eventName passed to loadRewardVideo, the prefix of the load event's name.
     */
    final String eventName;
    final OSETVideoListener listener;

    RewardVideoAdapter(AdManager adManager, Activity activity, SDKErrorListener errorListener, int mode, String eventName, OSETVideoListener listener) {

        this.adManager = adManager;
        this.activity = activity;
        this.errorListener = errorListener;
        this.mode = mode;
        this.eventName = eventName;
        this.listener = listener;
    }

    @Override
    public void onLoadSuccess(String s, String s1) {

    }

    @Override
    public void onVideoLoadFail(final String msg) {
        //激励视频加载失败
        activity.runOnUiThread(new RewardLoadFailRunnable(this, msg));
    }

    /**
     * The alive check runs on the callback thread; for a destroyed or finishing activity,
     * errorListener.onerror is called directly instead of being posted.
     */
    @Override
    public void onVideoLoadSuccess(String placementId, String unitId) {
        //激励视频加载成功
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.runOnUiThread(new RewardLoadSuccessRunnable(this));
        } else {
            errorListener.onerror();
        }

    }

    @Override
    public void onShowFail(final String msg) {
        //激励视频展示失败
        activity.runOnUiThread(new RewardShowFailRunnable(this, msg));
    }

    @Override
    public void onAdShow() {
        //激励视频展示成功
        activity.runOnUiThread(new RewardShowRunnable(this));
    }

    /**
     * Closing is reported the same way whether or not the video was watched through;
     * isCompleteView, rewardName and rewardAmout are dropped.
     */
    @Override
    public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmout) {
        //激励视频关闭
        activity.runOnUiThread(new RewardCloseRunnable(this));
    }

    @Override
    public void onEndcardShow(String s, String s1) {

    }

    @Override
    public void onVideoComplete(String s, String s1) {
        //激励视频播放完毕
        activity.runOnUiThread(new RewardCompleteRunnable(this));
    }

    @Override
    public void onVideoAdClicked(String placementId, String unitId) {
        //激励视频点击
        activity.runOnUiThread(new RewardClickRunnable(this));
    }
}
