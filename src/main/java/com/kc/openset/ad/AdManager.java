/*
 * Wraps the Mintegral SDK's splash, interstitial, banner and rewarded-video ads behind one shared
 * instance. Each SDK callback becomes a call on the caller's OSETListener or OSETVideoListener, or
 * on an SDKErrorListener. init passes the app id and key to the SDK, and checkFileProvider can
 * probe the file provider authority beforehand. Most callbacks are posted to the activity's UI
 * thread with runOnUiThread before the caller's listener runs. The banner view and rewarded-video
 * handler are kept in fields so later calls can release or show them; the splash and interstitial
 * handlers live only in their methods' anonymous listeners.
 */
package com.kc.openset.ad;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.util.LogUtil;
import com.kc.openset.util.ResourceUtil;
import com.kc.openset.sdk.SDKErrorListener;
import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.base.utils.MTGFileProvider;
import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGBannerView;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.MTGSplashHandler;
import com.mintegral.msdk.out.MTGSplashLoadListener;
import com.mintegral.msdk.out.MTGSplashShowListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AdManager {
    /**
     * Lazily created by getInstance; being public and non-final, it can also be read or replaced
     * directly.
     */
    public static AdManager instance;

    /**
     * Static accessor for a given manager's banner view; it returns null until showBanner has run
     * on that manager.
     */
    public static MTGBannerView getBannerView(AdManager adManager) {
        return adManager.bannerView;
    }

    /**
     * Static accessor that RewardLoadSuccessRunnable uses to reach the handler created by the
     * latest loadRewardVideo call; it is null before any load.
     */
    public static MTGRewardVideoHandler getRewardVideoHandler(AdManager adManager) {
        return adManager.rewardVideoHandler;
    }

    /**
     * Creates the instance on the first call; the method-level lock and the class-level block both
     * serialize creation, so this path builds at most one instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Probes the provider by asking it for a Uri for file under the authority packageName +
     * ".mtgFileProvider" (package com.example.app gives com.example.app.mtgFileProvider). The Uri
     * is discarded, and any exception is logged and turned into false.
     */
    public boolean checkFileProvider(Context context, File file) {
        try {
            MTGFileProvider.getUriForFile(context, context.getPackageName() + ".mtgFileProvider", file);
            return true;
        } catch (Exception e) {
            LogUtil.log("initError", "请检查huiliang需要配置的mtgFileProvider是否正确");
            return false;
        }
    }

    /**
     * Fetches the SDK singleton, builds its configuration map from the app id and key, and
     * initializes it with that map and context; no result or error is reported back to the caller.
     */
    public void init(Context context, String appId, String appKey) {
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        Map<String, String> metaDataMap = sdk.getMTGConfigurationMap(appId, appKey);
        sdk.init(metaDataMap, context);
    }

    /**
     * 开屏
     */
    public void showSplash(final Activity activity, final ViewGroup parent, String placementId, String unitId, final OSETListener listener, final SDKErrorListener errorListener) {
        // Inflates a layout looked up by resource name and takes its splash_empty child as the
        // container the splash ad renders into; that container is added to parent and later passed
        // to loadAndShow.
        View splashemptyView = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId("view_splash_empty"), null);
        ViewGroup splashempty = splashemptyView.findViewById(ResourceUtil.getViewId("splash_empty"));
        parent.addView(splashempty);
        // The handler is final so the anonymous listeners below can destroy it on load failure and
        // on dismiss.
        final MTGSplashHandler splashHandler = new MTGSplashHandler(placementId, unitId, true, 5);
        splashHandler.setLoadTimeOut(5L);
        // Load success is only logged; the caller hears nothing until the show listener reports
        // onShowSuccessed.
        splashHandler.setSplashLoadListener(new MTGSplashLoadListener() {
            @Override
            public void onLoadSuccessed(int reqType) {
                //开屏加载成功
                LogUtil.log("showSplashSuccessed", "reqType=" + reqType);
            }

            // The handler is destroyed before the error is posted, so errorListener runs after
            // cleanup has been requested.
            @Override
            public void onLoadFailed(final String msg, final int reqType) {
                //开屏加载失败
                if (splashHandler != null) {
                    splashHandler.onDestroy();
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.log("showSplashError", "code:I " + msg + ", reqType=" + reqType);
                        errorListener.onerror();
                    }
                });
            }
        });
        // Show success, show failure, click and dismiss each post to the UI thread, mapping to
        // onShow, errorListener, onClick and onClose; onAdTick is ignored.
        splashHandler.setSplashShowListener(new MTGSplashShowListener() {
            @Override
            public void onShowSuccessed() {
                //开屏广告展示成功
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShow();
                    }
                });
            }

            @Override
            public void onShowFailed(final String msg) {
                //开屏广告展示失败
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.log("showSplashError", "code:I" + msg);
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onAdClicked() {
                //开屏广告被点击
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.log("showSplashClicked", "onAdClicked");
                        listener.onClick();
                    }
                });
            }

            // Dismiss both destroys the handler and reports onClose; the isExist argument is not
            // used.
            @Override
            public void onDismiss(int isExist) {
                //开屏广告关闭
                if (splashHandler != null) {
                    splashHandler.onDestroy();
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.log("showSplashFinshed", "onDismiss");
                        listener.onClose();
                    }
                });
            }

            @Override
            public void onAdTick(long millisUntilFinished) {

            }
        });
        // Loading and showing happen in one call into the container added above; results arrive
        // only through the two listeners.
        splashHandler.loadAndShow(splashempty);
    }

    /**
     * 插屏
     */
    public void loadInterstitial(final Activity activity, String placementId, String unitId, final OSETListener listener, final SDKErrorListener errorListener) {
        // The handler is configured through a property map that holds the placement id under the
        // SDK constant key and the unit id under "unit_id".
        final Map<String, Object> interstitialproperties = new HashMap<String, Object>();
        interstitialproperties.put(MIntegralConstans.PLACEMENT_ID, placementId);
        interstitialproperties.put("unit_id", unitId);
        final MTGInterstitialHandler interstitialHandler = new MTGInterstitialHandler(activity, interstitialproperties);
        interstitialHandler.setInterstitialListener(new InterstitialListener() {
            // The ad is shown as soon as it loads, but only while the activity is alive. For a
            // destroyed or finishing activity, errorListener is called directly, not posted to the
            // UI thread.
            @Override
            public void onInterstitialLoadSuccess() {
                //插屏广告加载成功
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    interstitialHandler.show();
                } else {
                    errorListener.onerror();
                }
            }

            // Load failure, show success, show failure, close and click are each posted to the UI
            // thread and forwarded to errorListener or listener.
            @Override
            public void onInterstitialLoadFail(final String msg) {
                //插屏广告加载失败
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.log("loadInsertError", "code:I" + msg);
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onInterstitialShowSuccess() {
                //插屏广告展示成功
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShow();
                    }
                });
            }

            @Override
            public void onInterstitialShowFail(final String msg) {
                //插屏广告展示失败
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.log("showInsertError", "code:I" + msg);
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onInterstitialClosed() {
                //插屏广告关闭回调
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose();
                    }
                });
            }

            @Override
            public void onInterstitialAdClick() {
                //插屏广告点击
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                });
            }
        });
        // preload only starts the load; display is triggered later from onInterstitialLoadSuccess.
        interstitialHandler.preload();
    }

    /**
     * Holds the most recent banner; showBanner releases the previous one before replacing it, and
     * onCloseBanner also releases it.
     */
    public MTGBannerView bannerView;

    /**
     * 横幅
     */
    public void showBanner(final Activity activity, String placementId, String unitId, final ViewGroup parent, final OSETListener listener, final SDKErrorListener errorListener) {
        // Releasing the old view first leaves only one banner from this manager active at a time.
        if (bannerView != null) {
            bannerView.release();
        }
        bannerView = new MTGBannerView(activity);
        // Size comes from the parent's current width, so parent must already be laid out; a width
        // of 0 makes both dimensions 0. Integer division gives the height, e.g. 1080 px wide gives
        // 180 px high and 1000 gives 166.
        int bannerWidth = parent.getWidth();// 容器宽度（像素）
        int bannerHeight = parent.getWidth() / 6;// 高度为宽度的六分之一
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
        bannerView.setLayoutParams(layoutParams);
        BannerSize bannerSize = new BannerSize(4, bannerWidth, bannerHeight);
        bannerView.init(bannerSize, placementId, unitId);
        bannerView.setAllowShowCloseBtn(true); // allow show close button
        // closeFullScreen, showFullScreen and onLeaveApp are ignored, and onLogImpression is only
        // logged.
        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void closeFullScreen() {
            }

            @Override
            public void onLoadFailed(final String msg) {
                //横幅加载失败
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.log("showBannerError", "code:I" + msg);
                        errorListener.onerror();
                    }
                });
            }

            // All of parent's children are replaced by the banner and then onShow is posted; the
            // view changes themselves run on whatever thread delivers this callback.
            @Override
            public void onLoadSuccessed() {
                //横幅加载成功
                LogUtil.log("onLoadSuccessed", "code:IonLoadSuccessed");
                parent.removeAllViews();
                parent.addView(bannerView);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShow();
                    }
                });
            }

            @Override
            public void onLogImpression() {
                //横幅展示
                LogUtil.log("onLogImpression", "code:IonLogImpression");
            }

            @Override
            public void onClick() {
                //横幅点击
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                });
            }

            @Override
            public void showFullScreen() {
            }

            // Closing releases the banner but leaves it in parent and keeps the field set; the
            // next showBanner calls release on it before replacing it.
            @Override
            public void onCloseBanner() {
                //横幅关闭
                if (bannerView != null) {
                    bannerView.release();
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose();
                    }
                });
            }

            @Override
            public void onLeaveApp() {
            }
        });
        // Starts the load; the banner appears only once onLoadSuccessed adds it to parent.
        bannerView.load();
    }

    /**
     * Replaced on every loadRewardVideo call. showRewardVideo and the mode-0 auto-show in
     * RewardLoadSuccessRunnable both read this field, so they act on the most recent load.
     */
    public MTGRewardVideoHandler rewardVideoHandler;

    /**
     * 激励视频
     *
     * @param mode        0直接展示
     */
    public void loadRewardVideo(final Activity activity, String placementId, String unitId, final String eventName, final int mode, final OSETVideoListener listener, final SDKErrorListener errorListener) {
        // Each call builds a fresh handler and drops the reference to any earlier one.
        rewardVideoHandler = new MTGRewardVideoHandler(activity, placementId, unitId);
        // Sets the four texts of the SDK's close-confirmation dialog: the question, its message,
        // and the leave and stay button labels.
        rewardVideoHandler.setAlertDialogText("确认关闭?", "主人您舍得离开我吗", "离开", "不离开");
        // eventName is the prefix of the load event's name.
        RewardVideoAdapter rewardVideoAdapter = new RewardVideoAdapter(this, activity, errorListener, mode, eventName, listener);
        // The adapter receives every reward callback and posts it to the UI thread. In mode 0 it
        // shows the video itself after loading; otherwise it reports "<eventName>_load" and calls
        // listener.onLoad, so eventName "reward" yields "reward_load".
        rewardVideoHandler.setRewardVideoListener(rewardVideoAdapter);
        rewardVideoHandler.load();
    }

    /**
     * Meant for modes other than 0, after listener.onLoad. It does nothing, and tells no listener,
     * when no load has started or the video is not ready yet.
     */
    public void showRewardVideo() {
        if (rewardVideoHandler != null) {
            if (rewardVideoHandler.isReady()) {
                rewardVideoHandler.show("1");
            }
        }
    }
}
