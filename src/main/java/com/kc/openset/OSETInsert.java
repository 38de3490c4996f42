/*
 * Shows an interstitial by trying networks in a fixed order. Each attempt gets an error callback
 * that retries with the next network index. Once the index passes the last network, the caller's
 * listener gets onError.
 */
package com.kc.openset;

import android.app.Activity;

import com.kc.openset.ad.AdManager;
import com.kc.openset.ad.TtAdLoader;
import com.kc.openset.sdk.SDKErrorListener;

/**
 * 插屏广告. Tries Pangle, then Mintegral (adId is the slot on both); when neither can show the ad
 * the caller gets onError.
 */
public class OSETInsert {
    private static OSETInsert instance;

    public static OSETInsert getInstance() {
        if (instance == null) {
            instance = new OSETInsert();
        }
        return instance;
    }

    public void show(Activity activity, String adId, OSETListener listener) {
        show(activity, adId, listener, 0);
    }

    private void show(final Activity activity, final String adId, final OSETListener listener, final int network) {
        SDKErrorListener next = new SDKErrorListener() {
            @Override
            public void onerror() {
                // Each retry builds a fresh callback one index higher, so the chain ends at the
                // default branch after the last network fails.
                show(activity, adId, listener, network + 1);
            }
        };
        switch (network) {
            case 0:
                TtAdLoader.getInstance().loadInsertAd(activity, adId, listener, next);
                break;
            case 1:
                AdManager.getInstance().loadInterstitial(activity, adId, adId, listener, next);
                break;
            default:
                listener.onError(adId, "没有可展示的插屏广告");
        }
    }
}
