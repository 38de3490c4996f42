/*
 * Bridges Sigmob splash callbacks to the caller by posting each event to the Activity's UI thread
 * as a Runnable that reads this object's listener or errorListener. Presenting, clicking and
 * closing go to listener's onShow, onClick and onClose. A failure to present goes to errorListener
 * after logging.
 */
package com.kc.openset.ad;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;

public class SplashAdListener implements WindSplashADListener {
    public final OSETListener listener;
    public final SDKErrorListener errorListener;
    public final Activity activity;

    public SplashAdListener(SigmobAdLoader loader, Activity activity, OSETListener listener, SDKErrorListener errorListener){
        this.activity = activity;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void onSplashAdSuccessPresentScreen() {
        activity.runOnUiThread(new SplashShowRunnable(this));
    }

    @Override
    public void onSplashAdFailToPresent(WindAdError windAdError, String s) {
        activity.runOnUiThread( new SplashErrorRunnable(this,windAdError));
    }

    @Override
    public void onSplashAdClicked() {

        activity.runOnUiThread(new SplashClickRunnable(this));
    }

    @Override
    public void onSplashClosed() {
        activity.runOnUiThread(new SplashCloseRunnable(this));
    }

}
