package com.kc.openset;

/**
 * Events of a splash, interstitial or banner ad. onError comes once, when no network could show
 * the ad.
 */
public interface OSETListener {
    void onShow();

    void onClick();

    void onClose();

    void onError(String adId, String message);
}
