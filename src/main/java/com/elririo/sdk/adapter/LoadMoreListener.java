package com.elririo.sdk.adapter;

/**
 * Asked by LoadMoreAdapter for the next page when the last row is bound, or when a failed footer
 * is tapped.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
