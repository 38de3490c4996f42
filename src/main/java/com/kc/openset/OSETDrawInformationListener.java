/*
 * Callbacks for draw feed ads: loadSuccess hands over the loaded views, the render, show, click
 * and close events each name one of them, and the video events carry no view.
 */
package com.kc.openset;

import android.view.View;

import java.util.List;

/**
 * Events of draw (full-screen video) feed ads and of their videos.
 */
public interface OSETDrawInformationListener {
    void loadSuccess(List<View> views);

    void onRenderSuccess(View view);

    void onRenderFail(View view, String message, int code);

    void onAdShow(View view);

    void onAdClicked(View view);

    void onClose(View view);

    void onVideoLoad();

    void onVideoAdStartPlay();

    void onVideoAdPaused();

    void onVideoAdContinuePlay();

    void onProgressUpdate(long current, long duration);

    void onVideoAdComplete();
}
