/*
 * Starts the Fox SDK and requests native splash ads. init hands the application and keys to
 * FoxSDK.init. loadSplash asks the SDK's native splash holder for an ad, and a new
 * FoxSplashListener bound to the given container and Activity handles its callbacks.
 */
package com.kc.openset.ad;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.lechuan.midunovel.view.FoxSDK;
import com.lechuan.midunovel.view.holder.FoxNativeAdHelper;
import com.lechuan.midunovel.view.holder.FoxNativeSplashHolder;

public class FoxSplashLoader {

    /**
     * Returns a new loader on every call; the class keeps no state.
     */
    public static FoxSplashLoader getInstance(){
        return new FoxSplashLoader();
    }

    public void init(Application application, String slot_id, String secret_key){
        FoxSDK.init(application,slot_id,secret_key);
    }

    public void loadSplash(Activity activity, String slot_id, ViewGroup vg,
                           OSETListener listener,SDKErrorListener errorListener){
        FoxNativeSplashHolder foxNativeSplashHolder = FoxNativeAdHelper.getNativeSplashHolder();
        FoxSplashListener splashListener = new FoxSplashListener(this,vg,
                activity,listener,errorListener);
        // slot_id must be decimal digits, for example "123" becomes 123; otherwise
        // Integer.parseInt throws NumberFormatException before any request is made.
        foxNativeSplashHolder.loadSplashAd(Integer.parseInt(slot_id),"a",
                splashListener);
    }
}
