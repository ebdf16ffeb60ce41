// Stand-in for SmartRefreshLayout 1.0.x (not the real library): a pull-to-refresh / load-more container.
package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.0.x (not the real library): ends a running refresh or load-more. */
public interface RefreshLayout {
    void finishRefresh();

    void finishLoadmore();
}
