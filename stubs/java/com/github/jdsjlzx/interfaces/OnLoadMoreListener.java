/*
 * Stand-in for the pull-to-refresh RecyclerView library (see OnRefreshListener).
 */
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {

    void onLoadMore();
}
