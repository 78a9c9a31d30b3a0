// Stand-in for SmartRefreshLayout 1.x: the refresh layout as its listeners see it; ends a refresh or load-more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh(int delayed);

    void finishLoadMore(int delayed);
}
