// Stand-in for the Pangle ad SDK: a loaded express ad (banner, interstitial, feed or draw
// feed). render() reports its placeholder view rendered; on screen it reports shown (and, for
// video ads, play start and complete); a tap or the end of its time closes it, which reports a
// dismiss to a dismiss-capable listener and otherwise a "not interested" choice.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import adnet.Placeholder;

/**
 * One placeholder view is built on first use and cached. render always reports success with the
 * slot's accepted size and never calls onRenderFail, whereas Pangle renders a real ad that can
 * fail. The dislike Activity, pausing and destroy are ignored, and only onVideoAdStartPlay and
 * onVideoAdComplete reach a video listener. An interaction listener must be set before render or
 * display.
 */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private ExpressVideoAdListener videoListener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislike) {
        this.dislike = dislike;
    }

    public void setCanInterruptVideoPlay(boolean can) {
        // the placeholder's video cannot be paused
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(getExpressAdView(), slot.expressWidth, slot.expressHeight);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(getExpressAdView());
    }

    public void destroy() {
        // a placeholder holds nothing to free
    }

    public View getExpressAdView() {
        if (view == null) {
            view = new Placeholder() {
                @Override
                protected void shown() {
                    listener.onAdShow(view, 0);
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                }

                @Override
                protected void clicked() {
                    listener.onAdClicked(view, 0);
                }

                @Override
                protected void played() {
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }

                @Override
                protected void closed() {
                    if (listener instanceof AdInteractionListener) {
                        ((AdInteractionListener) listener).onAdDismiss();
                    } else if (dislike != null) {
                        dislike.onSelected(0, "关闭");
                    }
                }
            }.view(context, Color.rgb(200, 40, 40));
        }
        return view;
    }
}
