/*
 * Tells the caller's listener through onVideoEnd that the full-screen video finished playing, on
 * the UI thread.
 */
package com.kc.openset.ad;

public class FullScreenPlayEndRunnable implements Runnable {
    public final FullScreenVideoListener videoListener;
    public FullScreenPlayEndRunnable(FullScreenVideoListener videoListener){
        this.videoListener = videoListener;
    }

    @Override
    public void run() {
        videoListener.listener.onVideoEnd();
    }
}
