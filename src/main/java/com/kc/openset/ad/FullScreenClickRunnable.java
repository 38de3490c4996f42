/*
 * Forwards a Sigmob full-screen video click to the caller's onClick, as posted to the UI thread by
 * FullScreenVideoListener.
 */
package com.kc.openset.ad;

public class FullScreenClickRunnable implements Runnable{
    public final FullScreenVideoListener videoListener;
    public FullScreenClickRunnable(FullScreenVideoListener videoListener){
        this.videoListener = videoListener;
    }

    @Override
    public void run() {
        videoListener.listener.onClick();
    }
}
