/*
 * Shows the user's orders page by page through MyOrderAdapter over dataList. Pull-to-refresh
 * resets curPage to 1 and load-more increments it; both then call loadData. loadData posts to
 * "my/orders" and, on a 200 response with success flag 1, replaces the list for page 1 and appends
 * for any later page. A subclass can set onlyType to keep only orders of one target type, and the
 * filter is applied to each page as it arrives. Tapping a row passes that order's id to
 * LogisticsDetailActivity.
 */
package com.apps.wanlitonghua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.adapter.MyOrderAdapter;
import com.apps.wanlitonghua.model.MyOrderModel;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的订单: the user's orders, paged; a row opens the order's logistics.
 */
public class MyOrderActivity extends BaseActivity {
    /** When set, only orders of this target type are listed. */
    protected String onlyType = null;
    /**
     * Wraps the same dataList instance, so changing dataList and calling notifyDataSetChanged is
     * what updates the screen.
     */
    private MyOrderAdapter adapter;
    private List<MyOrderModel.DataBean> dataList = new ArrayList<>();
    /**
     * 1-based number of the page most recently requested.
     */
    private int curPage = 1;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        setTitle("我的订单");
        ListView listView = findViewById(R.id.listView);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        adapter = new MyOrderAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                HashMap<String, Object> map = new HashMap<>();
                // position indexes dataList directly, which holds because the adapter is built
                // over that list.
                map.put("id", dataList.get(position).getId());
                ActivitySkipUtil.skipAnotherActivity(MyOrderActivity.this, LogisticsDetailActivity.class, map);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(1000) closes the spinner after a fixed delay, independent of when
                // the response arrives.
                refreshlayout.finishRefresh(1000);
                curPage = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1000);
                curPage = curPage + 1;
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        // The page is captured so the handler acts on the page this request asked for, even if
        // curPage has changed by the time the reply comes back.
        final int page = curPage;
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        params.put("page", page);
        Async.post("my/orders", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    MyOrderModel result = gson.fromJson(new String(responseBody), MyOrderModel.class);
                    if (1 == Tools.isIntNull(result.getSuccess())) {
                        // Only a first-page reply replaces the list. A refresh sends page 1,
                        // clears the list and refills it, while load-more on page 3 appends to
                        // what is there.
                        if (page == 1) {
                            dataList.clear();
                        }
                        for (MyOrderModel.DataBean order : result.getData()) {
                            // With onlyType null every order is kept; otherwise a page can add
                            // fewer rows than the server sent, even none.
                            if (onlyType == null || onlyType.equals(order.getTargetType())) {
                                dataList.add(order);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }
}
