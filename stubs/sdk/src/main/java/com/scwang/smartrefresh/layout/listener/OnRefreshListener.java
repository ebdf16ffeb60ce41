// Stand-in for SmartRefreshLayout 1.0.x (not the real library): a pull-to-refresh / load-more container.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout 1.0.x (not the real library): called when the user pulls down to refresh. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
