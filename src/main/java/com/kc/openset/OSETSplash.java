package com.kc.openset;

import android.app.Activity;
import android.view.ViewGroup;

import com.kc.openset.ad.AdManager;
import com.kc.openset.ad.FoxSplashLoader;
import com.kc.openset.ad.SigmobAdLoader;
import com.kc.openset.ad.TtAdLoader;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.ResourceUtil;

/**
 * 开屏广告. Tries Sigmob, Pangle, Mintegral and Fox in turn; a network's error moves on to the
 * next, and when none is left the caller gets onError. Every network gets adId as its slot, Fox
 * (whose slots are numbers) gets adId's hash code; Fox is started with that slot and adId as key.
 */
public class OSETSplash {
    private static OSETSplash instance;

    public static OSETSplash getInstance() {
        if (instance == null) {
            instance = new OSETSplash();
        }
        return instance;
    }

    public void show(Activity activity, ViewGroup container, String adId, OSETListener listener) {
        ResourceUtil.init(activity);
        show(activity, container, adId, listener, 0);
    }

    private void show(final Activity activity, final ViewGroup container, final String adId,
                      final OSETListener listener, final int network) {
        SDKErrorListener next = new SDKErrorListener() {
            @Override
            public void onerror() {
                show(activity, container, adId, listener, network + 1);
            }
        };
        switch (network) {
            case 0:
                SigmobAdLoader.getInstance().loadSplash(activity, container, adId, listener, next);
                break;
            case 1:
                TtAdLoader.getInstance().loadSplashAd(activity, adId, container, listener, next);
                break;
            case 2:
                AdManager.getInstance().showSplash(activity, container, adId, adId, listener, next);
                break;
            case 3:
                // Fox draws its ads with the application it was started with
                String foxSlot = String.valueOf(adId.hashCode());
                FoxSplashLoader fox = FoxSplashLoader.getInstance();
                fox.init(activity.getApplication(), foxSlot, adId);
                fox.loadSplash(activity, foxSlot, container, listener, next);
                break;
            default:
                listener.onError(adId, "没有可展示的开屏广告");
        }
    }
}
