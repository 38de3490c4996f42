// Stand-in for the Mintegral ad SDK: a banner's size (the placeholder fills the view's size).
package com.mintegral.msdk.out;

public class BannerSize {
    public BannerSize(int type, int width, int height) {
    }
}
