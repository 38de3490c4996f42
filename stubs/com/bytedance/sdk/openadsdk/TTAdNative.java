// Stand-in for the Pangle ad SDK: the loader. Every load is filled, on the main looper,
// with placeholder ads (express kinds: as many as the slot asks for).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Every load here succeeds on the main looper, never calling onError or onTimeout as Pangle's
 * network loads can; slot code ids and the splash timeout are ignored, and express loads give
 * exactly slot.adCount ads, so 0 gives an empty list.
 */
public class TTAdNative {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeoutMillis) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.adCount; i++) {
                    ads.add(new TTNativeExpressAd(context, slot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }
}
