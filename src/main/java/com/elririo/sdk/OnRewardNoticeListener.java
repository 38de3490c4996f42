package com.elririo.sdk;

/**
 * Registered through XQApiFactory.registerRewardNoticeListener and handed back by
 * getOnRewardNoticeListener; the SDK keeps one at a time.
 */
public interface OnRewardNoticeListener {
}
