/*
 * Wraps the Sigmob SDK: it starts the SDK, checks its file provider, and loads splash, full-screen
 * and rewarded video ads. One shared, lazily created instance holds the latest full-screen and
 * rewarded requests. Each load overwrites its request, and the matching show method and
 * load-success runnable pass it back to the SDK. A show call should therefore follow a load of the
 * same kind; otherwise it passes whatever request is stored, null if no load happened.
 */
package com.kc.openset.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.util.LogUtil;
import com.kc.openset.sdk.SDKErrorListener;
import com.sigmob.sdk.SigmobFileProvider;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

import java.io.File;

public class SigmobAdLoader {

    public WindFullScreenAdRequest fullScreenRequest;
    public WindRewardAdRequest rewardRequest;

    /**
     * Filled by the first getInstance call and returned on every later call.
     */
    public static SigmobAdLoader instance;

    public static SigmobAdLoader getInstance() {
        if (instance == null) {
            instance = new SigmobAdLoader();
        }
        return instance;
    }

    public void init(Context context, String app_id, String app_key) {
        WindAds ads = WindAds.sharedAds();
        ads.startWithOptions(context,new WindAdOptions(app_id,app_key));
        LogUtil.i("osetInit","初始化sigmob完成");
    }
    /**
      * 检测file-provider配置是否正确
     */
    public boolean checkFileProvider(Context context, File file) {
        try {
            // The authority is the app package plus .sigprovider, so package a.b gives
            // a.b.sigprovider. Any exception is logged and yields false.
            SigmobFileProvider.getUriForFile(context, context.getPackageName() + ".sigprovider", file);
            return true;
        } catch (Exception e) {
            LogUtil.e("initError", "请检查sigmob需要配置的sigprovider是否正确");

            return false;
        }
    }

    public void loadSplash(Activity activity, ViewGroup vg,String slotId, OSETListener listener, SDKErrorListener errorListener) {

        // A fresh splash request is made per call. Constructing WindSplashAD with the container
        // starts the splash, and SplashAdListener receives its callbacks.
        WindSplashAdRequest request = new WindSplashAdRequest(slotId, "", null);

        request.setDisableAutoHideAd(false);
        //设置超时时间
        request.setFetchDelay(2);
        SplashAdListener splashAdListener = new SplashAdListener(this,activity,listener,errorListener);
        new WindSplashAD(activity, vg,request, splashAdListener);
    }

    public void loadFullScreenVideo(Activity activity,String slotId,String event_name,int type,
                                    OSETVideoListener listener,SDKErrorListener errorListener){
        WindFullScreenVideoAd windFullScreenVideoAd = WindFullScreenVideoAd.sharedInstance();
        // Overwrites the stored request, which showFullScreenVideo and FullScreenLoadRunnable then
        // use.
        fullScreenRequest = new WindFullScreenAdRequest(slotId, "", null);
        windFullScreenVideoAd.setWindFullScreenVideoAdListener(new FullScreenVideoListener(this,activity,
                errorListener,type,event_name,listener));
        windFullScreenVideoAd.loadAd(fullScreenRequest);
    }

    /**
     * With type 0 the load already shows the ad. With other types the caller only gets onLoad, and
     * this call shows the ad using the stored request.
     */
    public void showFullScreenVideo(Activity activity){
        WindFullScreenVideoAd windFullScreenVideoAd = WindFullScreenVideoAd.sharedInstance();
        windFullScreenVideoAd.show(activity,fullScreenRequest);
    }

    public void loadRewardVideo(Activity activity, String slotId, String event_name,int type,
                                OSETVideoListener listener,SDKErrorListener errorListener){
        WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        // Overwrites the stored request, which showRewardVideo and RewardLoadRunnable then use.
        rewardRequest = new WindRewardAdRequest(slotId, "", null);
        windRewardedVideoAd.setWindRewardedVideoAdListener(new SigmobRewardVideoListener(this,activity,
                errorListener,type,event_name,listener));
        windRewardedVideoAd.loadAd(rewardRequest);
    }

    /**
     * The rewarded counterpart of showFullScreenVideo; it passes the stored rewardRequest.
     */
    public void showRewardVideo(Activity activity){
        WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        windRewardedVideoAd.show(activity,rewardRequest);

    }

}
