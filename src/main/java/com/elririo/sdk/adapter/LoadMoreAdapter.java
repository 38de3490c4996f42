/*
 * Base ListView adapter that holds a list of items and can add a LoadMoreView footer for paging.
 * When getView reaches the last item and the footer is idle, it sets the footer to loading and
 * calls the LoadMoreListener once. The caller then appends items and reports back with
 * resetLoadMore, showLoadEnd or showLoadFail, each of which clears the in-flight flag. A failed
 * footer can be tapped to retry. Subclasses only create and bind view holders, which are reused
 * through each row view's tag.
 */
package com.elririo.sdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreAdapter<T, VH extends LoadMoreAdapter.ViewHolder> extends BaseAdapter {

    private LoadMoreListener loadMoreListener;
    /**
     * True from the call to onLoadMore until resetLoadMore, showLoadEnd, showLoadFail or setItems
     * clears it; while true, no second request is sent.
     */
    private boolean loadingMore;
    private LoadMoreView loadMoreView;
    private List<T> items = new ArrayList<>();
    private boolean loadMoreViewAdded;

    /**
     * Triggers only for the last position (with 20 items, position 19) and only while the footer
     * is idle. A non-idle footer, such as after showLoadEnd, blocks further loads.
     */
    private void checkLoadMore(int position) {
        if (getLoadMoreCount() == 0) {
            return;
        }
        if (position < getCount() - 1) {
            return;
        }
        if (loadMoreView.getLoadMoreStatus() != LoadMoreView.LOAD_MORE_STATUS_IDLE) {
            return;
        }
        loadMoreView.setLoadMoreStatus(LoadMoreView.LOAD_MORE_STATUS_LOADING);
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        loadMoreListener.onLoadMore();
    }

    public int getLoadMoreCount() {
        // Is 1 only when a listener is set and the footer has been added; checkLoadMore,
        // resetLoadMore, showLoadEnd and showLoadFail do nothing when it is 0.
        return (loadMoreListener == null || !loadMoreViewAdded) ? 0 : 1;
    }

    protected abstract VH onCreateViewHolder(int position, ViewGroup parent);

    protected abstract void onBindViewHolder(VH viewHolder, int position, T item);

    public void addFooterView(ListView listView) {
        if (loadMoreViewAdded) {
            return;
        }
        loadMoreViewAdded = true;
        loadMoreView = new LoadMoreView(listView.getContext());
        loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载失败时，点击加载
                if (loadMoreView.getLoadMoreStatus() == LoadMoreView.LOAD_MORE_STATUS_LOAD_FAIL) {
                    loadMoreView.setLoadMoreStatus(LoadMoreView.LOAD_MORE_STATUS_IDLE);
                    // Passing getCount() always meets the last-position test (getCount() is at
                    // least getCount() - 1), so a retry gets through even with zero items.
                    checkLoadMore(getCount());
                }
            }
        });
        listView.addFooterView(loadMoreView);
    }

    public void appendItems(List<T> items) {
        this.items.addAll(items == null ? new ArrayList<T>() : items);
        notifyDataSetChanged();
    }

    public void resetLoadMore() {
        if (getLoadMoreCount() == 0) {
            return;
        }
        loadingMore = false;
        loadMoreView.setLoadMoreStatus(LoadMoreView.LOAD_MORE_STATUS_IDLE);
    }

    public void setItems(List<T> items) {
        // When a listener is set, addFooterView must have run first, because the footer view is
        // updated here.
        this.items = items == null ? new ArrayList<T>() : items;
        if (loadMoreListener != null) {
            loadMoreViewAdded = true;
            this.loadingMore = false;
            loadMoreView.setLoadMoreStatus(LoadMoreView.LOAD_MORE_STATUS_IDLE);
        }
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void showLoadEnd() {
        if (getLoadMoreCount() == 0) {
            return;
        }
        loadingMore = false;
        loadMoreView.setLoadMoreStatus(LoadMoreView.LOAD_MORE_STATUS_LOAD_END);
    }

    public void showLoadFail() {
        if (getLoadMoreCount() == 0) {
            return;
        }
        loadingMore = false;
        loadMoreView.setLoadMoreStatus(LoadMoreView.LOAD_MORE_STATUS_LOAD_FAIL);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Checked before binding, so drawing the last row starts the request for the next page.
        checkLoadMore(position);
        VH viewHolder;
        if (convertView == null) {
            viewHolder = onCreateViewHolder(position, parent);
            convertView = viewHolder.itemView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VH) convertView.getTag();
        }
        onBindViewHolder(viewHolder, position, items.get(position));
        return convertView;
    }

    public static class ViewHolder {

        public View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
