/*
 * Shows the courses the user owns as a paged list. curPage is the shared cursor: pull-to-refresh
 * sets it back to 1, load-more increments it, and both then call loadData. loadData posts
 * "my/courses" with the token, user id and page, then fills or extends the adapter. A tapped row
 * opens MyLessonListActivity with that course's id, title and type.
 */
package com.apps.wanlitonghua.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.adapter.LessonNewAdapter;
import com.apps.wanlitonghua.model.LessonModel;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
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

/**
 * 我的课程：已购买（含免费领取）的课程，分页；点一门课打开它的课时列表
 */
public class MyLessonActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private LessonNewAdapter lessonAdapter;
    /**
     * Pages start at 1; page 1 is also the page that replaces the list.
     */
    private int curPage = 1;
    private final Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lesson_list);
        setTitle("我的课程");
        ListView listView = findViewById(R.id.listView);
        lessonAdapter = new LessonNewAdapter(this, R.layout.fragment_lesson_listview_item, new ArrayList<LessonModel.DataBean>());
        listView.setAdapter(lessonAdapter);
        listView.setOnItemClickListener(this);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is told to stop after 1000 ms whether or not the request has
                // finished by then.
                refreshLayout.finishRefresh(1000);
                curPage = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // The page moves forward before the request, so if that page fails or comes back
                // empty, the next load-more asks for the page after it.
                curPage++;
                loadData();
            }
        });
        loadData();
    }

    /** Page 1 replaces the list, later pages append; an error reply has no data and changes nothing. */
    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        params.put("page", curPage);
        // The page is captured now, because curPage may change before the reply arrives. If a
        // refresh is followed by a load-more, the page-1 reply still clears the list even though
        // curPage is already 2.
        final int page = curPage;
        Async.post("my/courses", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A success callback with any status other than 200 leaves the list untouched.
                if (statusCode == 200) {
                    LessonModel result = gson.fromJson(new String(responseBody), LessonModel.class);
                    if (result.getData() != null) {
                        if (page == 1) {
                            lessonAdapter.clear();
                        }
                        lessonAdapter.addAll(result.getData());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LessonModel.DataBean data = lessonAdapter.getItem(position);
        HashMap<String, String> map = new HashMap<>();
        // Only id, title and type are passed on, all as strings; the next screen gets nothing else
        // about the course.
        map.put("id", data.getId());
        map.put("title", data.getTitle());
        map.put("type", data.getType());
        ActivitySkipUtil.skipAnotherActivity(this, MyLessonListActivity.class, map);
    }
}
