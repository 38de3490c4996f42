// Stand-in for the Fox ad SDK: hands out the splash loader.
package com.lechuan.midunovel.view.holder;

public class FoxNativeAdHelper {
    public static FoxNativeSplashHolder getNativeSplashHolder() {
        return new FoxNativeSplashHolder();
    }
}
