// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only the members this app calls; written from the app's callers.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh / pull-to-load-more container as seen by its listeners and users.
 */
public interface RefreshLayout {

    /** The view group itself, e.g. for posting delayed work. */
    ViewGroup getLayout();

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    /** Ends the refreshing state started by a pull or by {@link #autoRefresh()}. */
    void finishRefresh();

    /** Ends the loading state started by a pull-up, by scrolling to the end or by {@link #autoLoadMore()}. */
    void finishLoadMore();

    /** Ends the loading state and stops further load-more until {@link #setNoMoreData(boolean)} clears it. */
    void finishLoadMoreWithNoMoreData();

    void setNoMoreData(boolean noMoreData);

    /** Enters the refreshing state and calls the refresh listener; false if refreshing cannot start now. */
    boolean autoRefresh();

    /** Enters the loading state and calls the load-more listener; false if loading cannot start now. */
    boolean autoLoadMore();
}
