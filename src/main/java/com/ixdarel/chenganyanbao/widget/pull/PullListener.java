package com.ixdarel.chenganyanbao.widget.pull;

/**
 * Callbacks of {@link PullToRefreshLayout}. A class with empty bodies, so callers override only
 * what they need (and may call super).
 */
public class PullListener {

    /** Pulled down and released past the head: reload from the start. */
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }

    /** Pulled up and released past the foot: load the next page. */
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }
}
