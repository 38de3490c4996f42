/*
 * Reports that the full-screen video ad closed, calling the caller's onClose on the UI thread for
 * FullScreenVideoListener.
 */
package com.kc.openset.ad;

public class FullScreenCloseRunnable implements Runnable {

    public final FullScreenVideoListener videoListener;
    public FullScreenCloseRunnable(FullScreenVideoListener videoListener){
        this.videoListener = videoListener;
    }
    @Override
    public void run() {
        videoListener.listener.onClose();
    }
}
