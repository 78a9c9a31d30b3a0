/*
 * Lists the user's share records in pages with pull-to-refresh and pull-up loading. Each request
 * sends uid, token and curPage to course/share/record. A reply for page 1 replaces the rows, and
 * later pages are appended through the adapter. A page shorter than pageSize sets isEnd, which
 * stops further load-more requests until a refresh resets the state. Tapping a row opens
 * ShareJlDActivity with the id, title and qrcode of that row.
 */
package com.apps.wanlitonghua.act;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.activity.BaseActivity;
import com.apps.wanlitonghua.adapter.ShareJlAdapter;
import com.apps.wanlitonghua.model.FenXiangJl;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.L;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareJlActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ShareJlAdapter shareJlAdapter;
    private Gson gson = new Gson();
    /**
     * The page to request next; it is 1-based and is reset to 1 on refresh.
     */
    private int curPage = 1;
    /**
     * Not sent to the server; it is only used to decide when the last page has arrived.
     */
    private int pageSize = 10;
    private boolean isEnd = false;
    /**
     * The click handler reads rows from this list by position, so it must hold the same rows, in
     * the same order, that the adapter shows.
     */
    private List<FenXiangJl.SharerecordsBean> dataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_jl);
        ButterKnife.bind(this);
        setTitle("分享记录");
        initView();
        loadData();

    }

    private void initView() {
        shareJlAdapter = new ShareJlAdapter(getApplicationContext(), dataList);
        listView.setAdapter(shareJlAdapter);
        //listView项目点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                // The detail screen receives its data through a map keyed by id, title and qrcode.
                map.put("id", dataList.get(position).getId());
                map.put("title", dataList.get(position).getTitle());
                map.put("qrcode", dataList.get(position).getQrcode());
                ActivitySkipUtil.skipAnotherActivity(ShareJlActivity.this, ShareJlDActivity.class, map);

            }
        });

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The spinner closes 2000 ms after the pull no matter what happens to the request,
                // which starts after a 1000 ms delay.
                refreshlayout.finishRefresh(2000);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh restarts at page 1, whose reply replaces the rows.
                        curPage = 1;
                        loadData();
                    }
                }, 1000);
            }
        });

        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page count goes up before isEnd is checked. After the last page has
                        // arrived, each further pull still raises curPage and shows the toast
                        // without sending a request.
                        curPage += 1;
                        L.i("main", "curPage...." + curPage);
                        if (!isEnd) {
                            loadData();
                        } else {
                            Toasty.normal(getApplicationContext(), "没有更多啦O(∩_∩)O").show();
                        }

                    }
                }, 1000);
            }
        });
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("userId", Constant.uid);
        params.put("token", Constant.token);
        // The page number is sent as a decimal string.
        params.put("page", curPage + "");
        Async.get("course/share/record", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A non-200 reply, a failed parse check, or a success value other than 1 changes
                // nothing, and curPage stays at the value load-more already set.
                if (statusCode == 200) {
                    FenXiangJl result = gson.fromJson(new String(responseBody), FenXiangJl.class);
                    int success = Tools.isIntNull(result.getSuccess());
                    if (success == 1) {
                        // For example, a refresh sets curPage to 1, so the old rows are dropped
                        // just before the fresh first page is appended.
                        if (curPage == 1) dataList.clear();
                        // Example: 10 rows keep isEnd false; 7 rows set it true. A later refresh
                        // recomputes it, so loading can resume.
                        isEnd = result.getSharerecords().size() < pageSize;
                        shareJlAdapter.addRes(result.getSharerecords());
                    }
                }
            }

            // A network failure is silent; on load-more, curPage has already moved forward, so the
            // next pull asks for the page after the one that failed.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }
}
