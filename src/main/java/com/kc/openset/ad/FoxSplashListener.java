/*
 * Adapts Fox SDK splash callbacks to the caller's OSETListener and SDKErrorListener. Most
 * callbacks move onto the UI thread by posting a small Runnable that holds this listener and reads
 * its public fields. Failures and errors go to errorListener, while exposure, click, close and
 * timeout go to listener. On success the ad view goes straight into the container, or a close is
 * reported when there is nothing to show. The Activity must be non-null, since each callback that
 * posts work dereferences it.
 */
package com.kc.openset.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kc.openset.OSETListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.LogUtil;
import com.lechuan.midunovel.view.holder.FoxNativeSplashHolder;
import com.lechuan.midunovel.view.holder.FoxSplashAd;

public class FoxSplashListener implements FoxNativeSplashHolder.LoadSplashAdListener {
    public final OSETListener listener;
    public final ViewGroup container;
    public final SDKErrorListener errorListener;
    public final Activity activity;

    public FoxSplashListener(FoxSplashLoader loader, ViewGroup container, Activity activity,
                             OSETListener listener, SDKErrorListener errorListener){
        this.container = container;
        this.activity = activity;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void onReceiveAd() {
        // Only logs the event; the view arrives later through splashAdSuccess.
        LogUtil.e("showSplashError", "onReceiveAd");
    }

    @Override
    public void onFailedToReceiveAd() {
        activity.runOnUiThread(new FoxSplashFailedRunnable(this));
    }

    @Override
    public void onLoadFailed() {
        activity.runOnUiThread(new FoxSplashLoadFailedRunnable(this));
    }

    @Override
    public void splashAdSuccess(FoxSplashAd foxSplashAd) {
        // Stays null when the SDK passes no ad, which sends control to the close branch below.
        View view = null;
        if(foxSplashAd!=null){
            foxSplashAd.setScaleType(ImageView.ScaleType.FIT_XY);
//          设置自动关闭时间
            foxSplashAd.setCountTtime(5);
            view = foxSplashAd.getView();
        }
        // Attaching needs a view, a container and an Activity that is not finishing. Otherwise the
        // caller gets onClose rather than an error, for example when the Activity is already
        // finishing.
        if(view!=null && container!=null && !activity.isFinishing()){
            // Clearing first leaves the ad view as the container's only child.
            container.removeAllViews();
            container.addView(view);
        }else{
            activity.runOnUiThread(new FoxSplashCloseRunnable(this));
        }
    }

    @Override
    public void onAdExposure() {
        activity.runOnUiThread(new FoxSplashExposureRunnable(this));
    }

    @Override
    public void onAdClick() {
        activity.runOnUiThread(new FoxSplashClickRunnable(this));
    }

    @Override
    public void onAdActivityClose(String s) {

    }

    @Override
    public void onCloseClick() {
        activity.runOnUiThread(new FoxSplashCloseClickRunnable(this));
    }

    @Override
    public void onTimeOut() {
        activity.runOnUiThread(new FoxSplashTimeoutRunnable(this));
    }

    @Override
    public void onError(final String msg) {
        // The SDK message reaches only the log; the caller just gets onerror.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("showSplashError", "onError--code:H " + msg);
                errorListener.onerror();
            }
        });
    }

}
