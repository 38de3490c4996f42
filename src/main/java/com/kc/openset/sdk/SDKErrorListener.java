package com.kc.openset.sdk;

/**
 * Told when one network could not load or show an ad, so the caller can try the next one.
 */
public interface SDKErrorListener {
    void onerror();
}
