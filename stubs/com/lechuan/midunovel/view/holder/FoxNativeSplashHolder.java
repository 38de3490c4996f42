// Stand-in for the Fox ad SDK: the splash loader; it fills every slot once the SDK
// is started and fails the load before that.
package com.lechuan.midunovel.view.holder;

import android.os.Handler;
import android.os.Looper;

import com.lechuan.midunovel.view.FoxSDK;

public class FoxNativeSplashHolder {
    public interface LoadSplashAdListener {
        void onReceiveAd();

        void onFailedToReceiveAd();

        void onLoadFailed();

        void splashAdSuccess(FoxSplashAd ad);

        void onAdExposure();

        void onAdClick();

        void onAdActivityClose(String s);

        void onCloseClick();

        void onTimeOut();

        void onError(String s);
    }

    public void loadSplashAd(int slotId, String userId, final LoadSplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (FoxSDK.application == null) {
                    listener.onLoadFailed();
                    return;
                }
                listener.onReceiveAd();
                listener.splashAdSuccess(new FoxSplashAd(listener));
            }
        });
    }
}
