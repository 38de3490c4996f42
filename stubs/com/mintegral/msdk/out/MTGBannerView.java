// Stand-in for the Mintegral ad SDK: a banner view; load always fills it with a placeholder,
// whose close reports the banner closed.
package com.mintegral.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import adnet.Placeholder;

public class MTGBannerView extends FrameLayout {
    private BannerAdListener listener;

    public MTGBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        // the placeholder fills whatever size the view is given
    }

    public void setAllowShowCloseBtn(boolean allow) {
        // the placeholder closes on a tap
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                addView(new Placeholder() {
                    @Override
                    protected void shown() {
                        listener.onLogImpression();
                    }

                    @Override
                    protected void clicked() {
                        listener.onClick();
                    }

                    @Override
                    protected void closed() {
                        listener.onCloseBanner();
                    }
                }.view(getContext(), Color.rgb(30, 150, 70)));
                listener.onLoadSuccessed();
            }
        });
    }

    public void release() {
        removeAllViews();
    }
}
