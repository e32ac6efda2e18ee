/*
 * Stand-in for the pull-to-refresh RecyclerView library (not served by a registry here).
 */
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {

    void onRefresh();
}
