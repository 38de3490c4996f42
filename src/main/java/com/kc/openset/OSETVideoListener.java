package com.kc.openset;

/**
 * Events of a full-screen or reward video. onLoad comes only in load-only mode, where the caller
 * shows the video itself.
 */
public interface OSETVideoListener {
    void onLoad();

    void onShow();

    void onClick();

    void onVideoEnd();

    void onClose();

    void onError(String adId, String message);
}
