// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only the members this app calls; written from the app's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the layout enters the loading-more state. */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
