/*
 * Footer view for LoadMoreAdapter. It shows one of three child views for the loading, failed and
 * end states, and hides itself entirely when idle. setLoadMoreStatus stores the state, and
 * updateViewState switches the visibilities. The layout and child ids are looked up at runtime
 * through ResUtil by resource name.
 */
package com.elririo.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elririo.sdk.util.ResUtil;

public class LoadMoreView extends FrameLayout {

    /**
     * 未开始加载
     */
    public static final int LOAD_MORE_STATUS_IDLE = 1;
    /**
     * 开始加载
     */
    public static final int LOAD_MORE_STATUS_LOADING = 2;
    /**
     * 加载失败
     */
    public static final int LOAD_MORE_STATUS_LOAD_FAIL = 3;
    /**
     * 加载结束，没有更多数据
     */
    public static final int LOAD_MORE_STATUS_LOAD_END = 4;

    private final View contentView;
    private int loadMoreStatus = LOAD_MORE_STATUS_IDLE;
    private ViewGroup loadingView;
    private ViewGroup failView;
    private ViewGroup endView;

    public LoadMoreView(Context context) {
        super(context);

        // inflate with this view as root attaches the layout and returns this view, so contentView
        // is the footer itself and hiding it collapses the whole footer.
        contentView = LayoutInflater.from(context).inflate(ResUtil.getLayoutId(context, "adwall_layout_load_more_view"), this);

        loadingView = findViewById(ResUtil.getId(context, "ad_load_more_loading_view"));
        failView = findViewById(ResUtil.getId(context, "ad_load_more_load_fail_view"));
        endView = findViewById(ResUtil.getId(context, "ad_load_more_load_end_view"));

        // Applies the initial idle state, so a new footer starts hidden.
        updateViewState();
    }

    private void updateViewState() {
        // Each known state shows at most one child. An unknown value leaves the children as they
        // were but still makes the footer visible.
        switch (loadMoreStatus) {
            case LOAD_MORE_STATUS_IDLE:
                setLoadingVisible(false);
                setFailVisible(false);
                setEndVisible(false);
                break;
            case LOAD_MORE_STATUS_LOADING:
                setLoadingVisible(true);
                setFailVisible(false);
                setEndVisible(false);
                break;
            case LOAD_MORE_STATUS_LOAD_FAIL:
                setLoadingVisible(false);
                setFailVisible(true);
                setEndVisible(false);
                break;
            case LOAD_MORE_STATUS_LOAD_END:
                setLoadingVisible(false);
                setFailVisible(false);
                setEndVisible(true);
                break;
        }
        // Idle uses GONE rather than INVISIBLE, so the footer takes no space until a load starts.
        contentView.setVisibility(loadMoreStatus == LOAD_MORE_STATUS_IDLE ? View.GONE : View.VISIBLE);
    }

    private void setEndVisible(boolean visible) {
        endView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setFailVisible(boolean visible) {
        failView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * Takes any int; the calls in LoadMoreAdapter pass only the four constants above.
     */
    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
        updateViewState();
    }
}
