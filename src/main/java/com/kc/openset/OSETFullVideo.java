package com.kc.openset;

import android.app.Activity;

import com.kc.openset.ad.SigmobAdLoader;
import com.kc.openset.ad.TtAdLoader;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.SPUtil;

/**
 * 全屏视频. load tries Sigmob, then Pangle (adId is the slot on both), in load-only mode: the
 * network that loads records itself under adId + "_load" and calls onLoad; showAd then shows
 * through that network. When neither loads, the caller gets onError.
 */
public class OSETFullVideo {
    private static OSETFullVideo instance;
    //最近一次load的广告位
    private String adId;

    public static OSETFullVideo getInstance() {
        if (instance == null) {
            instance = new OSETFullVideo();
        }
        return instance;
    }

    public void load(Activity activity, String adId, OSETVideoListener listener) {
        this.adId = adId;
        load(activity, adId, listener, 0);
    }

    private void load(final Activity activity, final String adId, final OSETVideoListener listener, final int network) {
        SDKErrorListener next = new SDKErrorListener() {
            @Override
            public void onerror() {
                load(activity, adId, listener, network + 1);
            }
        };
        // 1: 只加载, 不直接展示
        switch (network) {
            case 0:
                SigmobAdLoader.getInstance().loadFullScreenVideo(activity, adId, adId, 1, listener, next);
                break;
            case 1:
                TtAdLoader.getInstance().loadFullScreenVideo(activity, adId, adId, 1, listener, next);
                break;
            default:
                listener.onError(adId, "没有可展示的全屏视频");
        }
    }

    public void showAd(Activity activity) {
        if ("sigmob".equals(SPUtil.getString(activity, adId + "_load"))) {
            SigmobAdLoader.getInstance().showFullScreenVideo(activity);
        } else {
            TtAdLoader.getInstance().showFullScreenVideo(activity);
        }
    }
}
