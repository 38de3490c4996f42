/*
 * Adapts the TT ad SDK to this library's listener interfaces for splash, banner, interstitial,
 * rewarded video, full-screen video, feed and draw-feed ads. Each load method builds an AdSlot,
 * mostly through the build*Slot helpers, and gets a TTAdNative for the activity from
 * TTAdSdk.getAdManager(). In the SDK's load callback it either reports failure through
 * SDKErrorListener or attaches a bind* method that forwards the ad's events to the caller's
 * listener, mostly posted to the UI thread. Video loads with a non-zero action keep the loaded ad
 * in a field of the shared instance from getInstance, and showRewardVideo or showFullScreenVideo
 * later plays it.
 */
package com.kc.openset.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFileProvider;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kc.openset.OSETDrawInformationListener;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.net.Constants;
import com.kc.openset.util.DensityUtil;
import com.kc.openset.util.EventReporter;
import com.kc.openset.util.LogUtil;
import com.kc.openset.sdk.SDKErrorListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance is meant to be shared through getInstance, because manually shown video ads are
 * kept in its fields between the load and the show.
 */
public class TtAdLoader {
    /**
     * Created lazily by getInstance; it is public, so it can also be read or replaced directly.
     */
    public static TtAdLoader instance;
    /**
     * Set only when loadRewardVideo finishes with a non-zero action; each such load replaces the
     * ad held before, and showRewardVideo plays whatever is held here.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Set only when loadFullScreenVideo finishes with a non-zero action; a later manual load
     * replaces it, and showFullScreenVideo plays it.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Returns the one shared loader, creating it on the first call; later calls return the same
     * object, so the stored video ads stay reachable from any caller.
     */
    public static TtAdLoader getInstance() {
        if (instance == null)
            instance = new TtAdLoader();
        return instance;
    }

    /**
     * 初始化穿山甲sdk
     */
    public void initSdk(Context context, String appId) {
        // Every load method below gets its TTAdNative from TTAdSdk.getAdManager(), so they rely on
        // the SDK having been set up with this app id. The config values are handed to the SDK as
        // they stand.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(false) //不使用TextureView控件播放视频
                .appName("测试")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //关闭调试日志
                .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                .supportMultiProcess(true)//是否支持多进程，true支持
                .needClearTaskReset()
                .build());
        LogUtil.info("osetInit", "初始化穿山甲完成");
    }

    /**
     * 判断是否配置了FileProvider
     */
    public boolean checkFileProvider(Context context,File file) {
        // Resolving a URI through the provider authority, package name plus ".TTFileProvider", is
        // the test; if it returns, the provider counts as configured. For example, package
        // com.example.app gives authority com.example.app.TTFileProvider.
        try {
            TTFileProvider.getUriForFile(context,context.getPackageName()+".TTFileProvider",file);
            return true;
        } catch (Exception e) {
            LogUtil.error("initError", "请检查穿山甲需要配置的TTFileProvider是否正确");
        }
        return false;
    }

    /**
     * 加载开屏广告
     */
    public void loadSplashAd(final Activity activity, String adCode, final ViewGroup view, final OSETListener osetListener, final SDKErrorListener errorListener) {
        // The Constants screen size is the fallback, because a container that has not been laid
        // out yet reports 0 for its width and height.
        int height=Constants.screenHeight;
        int width=Constants.screenWidth;
        // Each dimension is replaced only when the container's value is non-zero, so the two can
        // come from different sources. For example, a container 1080 wide but not yet measured in
        // height gives 1080 by Constants.screenHeight.
        if (view.getHeight() != 0)
            height = view.getHeight();
        if (view.getWidth() != 0)
            width = view.getWidth();
        // Both values go through dp2px before they are given to the slot as the accepted image
        // size.
        AdSlot slotSplash = new AdSlot.Builder()
                .setCodeId(adCode)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DensityUtil.dp2px(activity, width), DensityUtil.dp2px(activity, height))
                .build();
          TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The trailing 2000 is the timeout given to this load; when the SDK runs out of it, it
        // calls onTimeout.
        ttAdNative.loadSplashAd(slotSplash, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Failures are posted to the UI thread before logging and calling errorListener,
                // so the caller can touch views when it reacts.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // errorListener.onerror carries no code, so the SDK's code and message
                        // show up only in this log line.
                        LogUtil.error("showSplashError", "code:B" + code + "---message:B" + msg);
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onTimeout() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A timeout has no SDK code, so a fixed code string is logged in the same
                        // format as onError.
                        LogUtil.error("showSplashError", "code:B70040---message:B穿山甲加载超时");
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // If the activity is gone or closing, the loaded ad is dropped and reported as a
                // failure, so nothing is added to a window that is going away.
                if(activity==null||activity.isDestroyed()||activity.isFinishing()){
                    errorListener.onerror();
                    return;
                }
                // A null ad is reported the same way as a load error.
                if (ttSplashAd == null) {
                    LogUtil.error("showSplashError", "code:B70041---message:B穿山甲获取的ad为null");
                    errorListener.onerror();
                    return;
                }
                //获取SplashView
                View splashView = ttSplashAd.getSplashView();
                // The container is cleared first, so it holds only this splash view.
                view.removeAllViews();
                view.addView(splashView);
                // Event forwarding is attached after the view is placed. Clicks and shows reach
                // osetListener, and both skip and time-over end as onClose.
                bindSplashInteraction(activity,ttSplashAd, osetListener);
            }
        }, 2000);
    }

    /**
     * 加载Banner广告
     */
    public void loadBannerAd(final Activity activity, String adCode, final ViewGroup view, double ratio, final OSETListener listener, final SDKErrorListener errorListener) {
        // Height follows width by the given ratio, and the int cast truncates. For example, a
        // width of 1000 px with ratio 0.3333 gives 333.3, which becomes 333 px.
        int width = DensityUtil.dp2px(activity, view.getWidth());
        double doubleHeight = width * ratio;
        AdSlot adSlot = buildBannerSlot(adCode,width,(int)doubleHeight);
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Only the first ad of the result is used. Its view goes into the container when rendering
        // succeeds, not when the load completes.
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.error("showBannerError", "code:B" + code + "---message:B" + msg);
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // As in the splash path, a closed or closing activity turns a successful load into
                // an error.
                if(activity==null||activity.isDestroyed()||activity.isFinishing()){
                    errorListener.onerror();
                    return;
                }
                // A null or empty list is an error, so the caller can try the next network.
                if(list==null||list.size()==0){
                    errorListener.onerror();
                    return;
                }
                // Listeners are bound before render(), so the render outcome reaches the handlers
                // set in bindBannerListeners.
                bindBannerListeners(activity,list.get(0), view, listener, errorListener);
                list.get(0).render();
            }
        });
    }


    /**
     * Banner事件监听
     */
    public final void bindBannerListeners(final Activity activity, final TTNativeExpressAd ad, final ViewGroup view, final OSETListener listener, final SDKErrorListener errorListener) {
        // Clicks and shows are forwarded unchanged, a render failure becomes an error, and a
        // render success puts the rendered view into the container.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                });
            }

            @Override
            public void onAdShow(View view, int type) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShow();
                    }
                });
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                //渲染失败
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.error("showBannerError", "code:B" + code + "---message--" + msg);
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onRenderSuccess(final View v, float width, float height) {
                // The activity check runs before posting, so a view rendered after the activity
                // closed is reported as an error instead of being attached.
                if(activity==null||activity.isDestroyed()||activity.isFinishing()){
                    errorListener.onerror();
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the container first replaces any banner shown by an earlier
                        // load in the same container.
                        view.removeAllViews();
                        view.addView(v);
                    }
                });
            }
        });
        // The dislike handler is attached along with the interaction listener, so a user close can
        // remove the banner.
        bindBannerDislike(activity,ad,view,listener);
    }


    /**
     * Only a selected dislike reason acts; cancelling the dislike dialog leaves the banner as it
     * is.
     */
    public final void bindBannerDislike(final Activity activity, final TTNativeExpressAd ad, final ViewGroup view, final OSETListener listener) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view is detached and the listener told before destroy() releases the
                        // ad, so nothing is left showing a destroyed ad.
                        view.removeAllViews();
                        listener.onClose();
                        ad.destroy();
                    }
                });

            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * 加载插屏广告
     */
    public void loadInsertAd(final Activity activity, String adCode, final OSETListener listener, final SDKErrorListener errorListener) {
        // The Constants screen width is run through dp2px and scaled by 0.8. For example, a
        // converted width of 1000 px gives 800.0, which is cast to 800; that value goes to
        // buildInsertSlot as the express width, with height 0.
        int width = DensityUtil.dp2px(activity, Constants.screenWidth);
        double doubleHeight = width * 0.8;
        AdSlot adSlot = buildInsertSlot(adCode,(int)doubleHeight);
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Nothing is added to a container here, because bindInsertListener shows the ad itself
        // once rendering succeeds.
        ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.error("showInsertError", "code:B" + code + "---message:B" + msg);
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if(activity==null||activity.isDestroyed()||activity.isFinishing()){
                    errorListener.onerror();
                    return;
                }
                // An empty result is an error here, as it is for banners.
                if(list==null||list.size()==0){
                    errorListener.onerror();
                    return;
                }
                // Null is passed for the container and the information listener, and only the
                // first ad is used; render() starts the path that ends in
                // showInteractionExpressAd.
                bindInsertListener(activity,list.get(0), null, listener, null, errorListener);
                list.get(0).render();
            }
        });
    }


    /**
     * 加载视频广告
     */
    public void loadRewardVideo(final Activity activity, String adCode, final String adId, final int action, final OSETVideoListener listener, final SDKErrorListener errorListener) {
        // The slot comes from buildRewardSlot; the load callback delivers a single
        // TTRewardVideoAd.
        AdSlot adSlot = buildRewardSlot(activity, adCode);
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.error("showRewardVodeoError", "code:B" + code + "---message:B" + msg);
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ttRewardVideoAd) {
                // The same closed-activity check as the other loaders drops the video as an error
                // before any listener is bound.
                if(activity==null||activity.isDestroyed()||activity.isFinishing()){
                    errorListener.onerror();
                    return;
                }
                //在主线程执行
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Listeners are bound before any show, so onShow and the later events from
                        // an automatic show reach the caller.
                        bindRewardInteraction(activity,ttRewardVideoAd, listener,errorListener);
                        // Action 0 plays the ad at once. Any other value keeps it in
                        // rewardVideoAd, reports a load event named adId plus "_load" (id "abc"
                        // gives "abc_load") and calls onLoad, after which the caller may call
                        // showRewardVideo.
                        if (action == 0) {
                            //自动展示
                            ttRewardVideoAd.showRewardVideoAd(activity);

                        } else {
                            //手动展示
                            rewardVideoAd = ttRewardVideoAd;
                            EventReporter.report(activity, adId + "_load", "chuanshanjia");
                            listener.onLoad();
                        }
                    }
                });
            }

            // Caching is not forwarded; readiness is signalled only through onLoad in
            // onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached() {
                //缓存成功
            }
        });
    }


    /**
     * 加载全屏视频
     */
    public void loadFullScreenVideo(final Activity activity, String adCode, final String adId, final int action, final OSETVideoListener listener, final SDKErrorListener errorListener) {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        //创建全屏视频广告请求参数AdSlot
        AdSlot adSlot = buildFullScreenSlot(adCode);
        // Follows the reward flow: bind listeners, then show at once for action 0, or else store
        // the ad in fullScreenVideoAd, report the load event and call onLoad.
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.error("showFullVideoError", "code:B" + code + "---message:B" + msg);
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    errorListener.onerror();
                    return;
                }
                //在主线程执行
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bindFullScreenInteraction(activity,ttFullScreenVideoAd, listener);
                        if (action == 0) {
                            //自动展示
                            ttFullScreenVideoAd.showFullScreenVideoAd(activity);
                        } else {
                            //手动展示
                            fullScreenVideoAd = ttFullScreenVideoAd;
                            EventReporter.report(activity, adId + "_load", "chuanshanjia");
                            listener.onLoad();
                        }
                    }
                });
            }

            // Caching is not forwarded here either.
            @Override
            public void onFullScreenVideoCached() {


            }
        });
    }

    /**
     * 展示视频
     */
    public void showRewardVideo(final Activity activity) {
        //手动展示
        rewardVideoAd.showRewardVideoAd(activity);
    }

    /**
     * 展示全屏视频
     */
    public void showFullScreenVideo(final Activity activity){
        // Plays the ad kept by the last loadFullScreenVideo call with a non-zero action; the field
        // is set only inside that load's callback, so the load has to have completed first.
        fullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    /**
     * 加载信息流
     */
    public void loadInfoAd(final Activity activity, int width, int height, int count, String id, final OSETInformationListener listener, final SDKErrorListener errorListener) {
        // Width and height are taken in dp and converted for the express view size, while the
        // image size stays at 640 by 320 pixels; count is passed to the SDK unchanged.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DensityUtil.dp2px(activity, width), DensityUtil.dp2px(activity, height))
                .setImageAcceptedSize(640, 320)
                .setAdCount(count)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.error("NativeExpressAdListener", "code:B" + code + "--message:B" + msg);
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is logged and goes to errorListener; loadSuccess is not
                // delivered.
                if(ads == null || ads.size() == 0){
                    LogUtil.error("showInformationError", "code:B数量为0");
                    errorListener.onerror();
                    return;
                }
                // Each ad gets its listeners, is rendered and has its view collected, so views
                // holds one view per ad in the order the SDK returned them.
                List<View> views = new ArrayList<>();
                for (TTNativeExpressAd expressAd:ads){
                    bindInfoListener(activity,expressAd, listener);
                    expressAd.render();
                    // The view is collected right after render() is called, so the list can reach
                    // the caller before every render has finished; the per-view outcome comes
                    // later through onRenderSuess or onRenderFail.
                    views.add(expressAd.getExpressAdView());
                }
                // loadSuccess runs once on the UI thread, after every ad in the batch has been
                // bound and rendered.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.loadSuccess(views);
                    }
                });
            }
        });
    }


    /**
     * 信息流广告监听处理
     */
    public final void bindInfoListener(final Activity activity, final TTNativeExpressAd ttNativeAd, final OSETInformationListener listener) {
        // Each callback hands the caller the ad view it concerns, so one listener can serve many
        // feed items.
        ttNativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(final View view, int i) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick(view);
                    }
                });
            }

            @Override
            public void onAdShow(final View view, int i) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShow(view);
                    }
                });
            }

            @Override
            public void onRenderFail(final View view, String msg, int code) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.error("showInformationError", "code:B" + code + "---message--" + msg);
                        // A render failure goes only to this listener's onRenderFail for that
                        // view, not to errorListener, so other items from the same load are
                        // unaffected.
                        listener.onRenderFail(view);
                    }
                });
            }

            @Override
            public void onRenderSuccess(final View view, float v, float v1) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRenderSuess(view);
                    }
                });
            }
        });
        // A dislike reports onClose with the ad's own view, so the caller can remove just that item.
        bindInfoDislike(activity,ttNativeAd,listener);
    }

    /**
     * 加载Draw信息流
     */
    public void loadDrawFeedAd(final Activity activity, String adCode, int count, int width, int height, final OSETDrawInformationListener listener, final SDKErrorListener errorListener) {
        // The requested count is clamped to the range 1 to 3 inside buildDrawFeedSlot before the
        // request goes out.
        AdSlot adSlot = buildDrawFeedSlot(activity,adCode,count,width,height);
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.error("showDrawFeed_onError", "code:B" + code + "--message:B" + msg);
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    errorListener.onerror();
                    return;
                }
                // An empty result is logged and goes to errorListener, with no loadSuccess.
                if(ads == null || ads.isEmpty()){
                    LogUtil.error("showDrawFeed_onDrawFeedAdLoad", "code:B数量为0");
                    errorListener.onerror();
                    return;
                }
                final List<View> views = new ArrayList<>();
                // For each ad, video events and interaction events are both forwarded, then its
                // view is collected and render() is called.
                for (final TTNativeExpressAd ad:ads){
                    ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                        @Override
                        public void onVideoAdStartPlay() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onVideoAdStartPlay();
                                }
                            });
                        }

                        @Override
                        public void onVideoAdPaused() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onVideoAdPaused();
                                }
                            });
                        }

                        @Override
                        public void onVideoAdContinuePlay() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onVideoAdContinuePlay();
                                }
                            });
                        }

                        @Override
                        public void onProgressUpdate(final long current, final long duration) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgressUpdate(current,duration);
                                }
                            });
                        }

                        @Override
                        public void onVideoLoad() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onVideoLoad();
                                }
                            });
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            // Video errors are logged and sent to errorListener directly, without
                            // a runOnUiThread hop like the other callbacks.
                            LogUtil.error("showDrawFeed_onVideoError", "code:B" + errorCode + "--message:B" + extraCode);
                            errorListener.onerror();
                        }

                        @Override
                        public void onVideoAdComplete() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onVideoAdComplete();
                                }
                            });
                        }

                        // Retry clicks are not forwarded.
                        @Override
                        public void onClickRetry() {

                        }
                    });
                    //先设置监听再调用render
                    ad.setCanInterruptVideoPlay(true);
                    // AdInteractionListener adds onAdDismiss, which reaches the caller as onClose
                    // with this ad's own view.
                    ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdDismiss() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onClose(ad.getExpressAdView());
                                }
                            });
                        }

                        @Override
                        public void onAdClicked(final View view, int i) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onAdClicked(view);
                                }
                            });
                        }

                        @Override
                        public void onAdShow(final View view, int i) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onAdShow(view);
                                }
                            });
                        }

                        @Override
                        public void onRenderFail(final View view, final String msg, final int code) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onRenderFail(view, msg, code);
                                }
                            });
                        }

                        @Override
                        public void onRenderSuccess(final View view, final float v, final float v1) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onRenderSuccess(view);
                                }
                            });
                        }
                    });
                    // The view is added before render(), so the list order matches the order of
                    // the ads the SDK returned.
                    views.add(ad.getExpressAdView());
                    ad.render();
                }
                // loadSuccess is posted once, after the loop, with all the collected views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.loadSuccess(views);
                    }
                });
            }
        });
    }



    /**
     * Close, click and show go to the OSETListener. A render success shows the ad as an
     * interstitial on the activity, so rendering is what brings it on screen.
     */
    public final void bindInsertListener(final Activity activity, final TTNativeExpressAd ttNativeAd, final ViewGroup view, final OSETListener listener, final OSETInformationListener informationListener, final SDKErrorListener errorListener) {
        ttNativeAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose();
                    }
                });
            }

            @Override
            public void onAdClicked(View view, int i) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                });

            }

            @Override
            public void onAdShow(View view, int i) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShow();
                    }
                });

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.error("showBannerError", "code:B" + code + "---message--" + msg);
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // The activity check runs before posting, so an ad rendered after the activity
                // closed is reported as an error instead of being shown.
                if(activity==null||activity.isDestroyed()||activity.isFinishing()){
                    errorListener.onerror();
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ttNativeAd.showInteractionExpressAd(activity);
                    }
                });
            }
        });
    }


    /**
     * 信息流dislike处理
     */
    public final void bindInfoDislike(final Activity activity, final TTNativeExpressAd ttNativeAd, final OSETInformationListener listener) {
        // Only onSelected acts; cancelling does nothing. Unlike the banner path, the ad is not
        // destroyed here.
        ttNativeAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose(ttNativeAd.getExpressAdView());
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Show, bar click, close and completion go to the listener, and playback errors go to
     * errorListener; reward verification and skip are not forwarded.
     */
    public final void bindRewardInteraction(final Activity activity, final TTRewardVideoAd ad, final OSETVideoListener listener, final SDKErrorListener errorListener) {
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShow();
                    }
                });
            }

            @Override
            public void onAdVideoBarClick() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                });

            }

            @Override
            public void onAdClose() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose();
                    }
                });
            }

            @Override
            public void onVideoComplete() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoEnd();
                    }
                });

            }

            @Override
            public void onVideoError() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onRewardVerify(boolean b, int i, String s) {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }

    /**
     * Uses the same mapping as the reward binding, except that no error is forwarded and a skip is
     * ignored.
     */
    public final void bindFullScreenInteraction(final Activity activity,final TTFullScreenVideoAd ad,final OSETVideoListener listener){
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShow();
                    }
                });
            }

            @Override
            public void onAdVideoBarClick() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                });
            }

            @Override
            public void onAdClose() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose();
                    }
                });
            }

            @Override
            public void onVideoComplete() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoEnd();
                    }
                });

            }

            @Override
            public void onSkippedVideo() {

            }
        });

    }

    /**
     * Skip and natural time-over both end the splash, so both are reported as onClose, and the
     * listener cannot tell them apart.
     */
    public final void bindSplashInteraction(final Activity activity,final TTSplashAd ttSplashAd, final OSETListener osetListener){
        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        osetListener.onClick();
                    }
                });
            }

            @Override
            public void onAdShow(View view, int type) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        osetListener.onShow();
                    }
                });
            }

            @Override
            public void onAdSkip() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        osetListener.onClose();
                    }
                });
            }

            @Override
            public void onAdTimeOver() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        osetListener.onClose();
                    }
                });
            }
        });
    }

    /**
     * The width argument becomes the express width and height 0 is passed; one ad is requested,
     * with an image size of 1 by 1.
     */
    public final AdSlot buildInsertSlot(String adCode,int width){
        return new AdSlot.Builder()
                .setCodeId(adCode)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(1, 1)
                .build();
    }

    /**
     * The express size comes from the caller in pixels; one ad is requested, with an image size of
     * 640 by 320.
     */
    public final AdSlot buildBannerSlot(String adCode,int width,int height){
        return new AdSlot.Builder()
                .setCodeId(adCode)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320)
                .build();
    }

    /**
     * Two ads are requested and the express size is 1 by 1; the reward name and amount are fixed
     * here, not taken from the caller.
     */
    public final AdSlot buildRewardSlot(Activity activity,String adCode){
        return new AdSlot.Builder()
                .setCodeId(adCode)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(1, 1)
                .setRewardName("金币")   //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setOrientation(1)//期望视频的播放方向
                .build();
    }

    /**
     * The image size uses the Constants screen size as it stands, with no dp2px conversion, unlike
     * the splash slot.
     */
    public final AdSlot buildFullScreenSlot(String adCode){
        return new AdSlot.Builder()
                .setCodeId(adCode)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(Constants.screenWidth, Constants.screenHeight)
                .setOrientation(1)
                .build();
    }

    public final AdSlot buildDrawFeedSlot(Activity activity,String adCode,int count,int width,int height){
        // The count is clamped to 1 through 3: 0 or a negative count becomes 1, 5 becomes 3, and 2
        // is kept.
        if (count < 1) {
            count = 1;
        } else if (count > 3) {
            count = 3;
        }
       // The image size uses the caller's width and height converted from dp, while the express
       // view size uses the raw Constants screen size.
       return new AdSlot.Builder()
               .setCodeId(adCode)
               .setSupportDeepLink(true)
               .setImageAcceptedSize(DensityUtil.dp2px(activity, width), DensityUtil.dp2px(activity, height))
               .setExpressViewAcceptedSize(Constants.screenWidth, Constants.screenHeight)
               .setAdCount(count) //请求广告数量为1到3条

               .build();
    }

}
