// Stand-in for PullToRefreshRecyclerView's listener (the library is not served here).
package com.androidkun.callback;

public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
