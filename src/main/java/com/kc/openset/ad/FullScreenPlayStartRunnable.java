/*
 * Tells the caller's listener through onShow that the full-screen video actually started playing,
 * on the UI thread.
 */
package com.kc.openset.ad;

public class FullScreenPlayStartRunnable implements Runnable{
    public final FullScreenVideoListener videoListener;
    public FullScreenPlayStartRunnable(FullScreenVideoListener videoListener){
        this.videoListener = videoListener;
    }

    @Override
    public void run() {
        videoListener.listener.onShow();
    }
}
