/*
 * Loads the user's messages from "my/notices" into a list of maps, each holding an id, a title and
 * a time. The SimpleAdapter shows the title and time, and a tap passes that row's hidden id to
 * NoticeDetailActivity. When the reply's success flag is not 1, the server's error text is shown
 * as a toast and the list stays as it was.
 */
package com.apps.wanlitonghua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.NoticeModel;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的消息：列表，点一条打开消息详情
 */
public class NoticeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Kept as a field so the response handler can reach the adapter through getAdapter.
     */
    private ListView listView;
    /**
     * Each map is both a display row and the source of the id opened on a tap; the adapter wraps
     * this exact instance.
     */
    private final List<Map<String, String>> dataList = new ArrayList<>();
    private final Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        setTitle("我的消息");
        listView = findViewById(R.id.listView);
        listView.setAdapter(new SimpleAdapter(this, dataList, android.R.layout.simple_list_item_2,
                new String[]{"title", "time"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener(this);
        loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        Async.post("my/notices", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Only 200 bodies are parsed; any other status leaves the list unchanged.
                if (statusCode == 200) {
                    NoticeModel result = gson.fromJson(new String(responseBody), NoticeModel.class);
                    if (1 == Tools.isIntNull(result.getSuccess())) {
                        // Cleared only after a success flag, so a refused reload keeps the old
                        // rows.
                        dataList.clear();
                        for (NoticeModel.NoticeBean b : result.getData()) {
                            Map<String, String> map = new HashMap<>();
                            // The id is stored but not displayed, since the adapter binds only
                            // title and time; onItemClick reads it back.
                            map.put("id", b.getId());
                            map.put("title", b.getTitle());
                            map.put("time", b.getTime());
                            dataList.add(map);
                        }
                        ((SimpleAdapter) listView.getAdapter()).notifyDataSetChanged();
                    } else {
                        Toasty.normal(getApplicationContext(), result.getError()).show();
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
        HashMap<String, String> map = new HashMap<>();
        // Uses the same position index as the adapter, because both read dataList.
        map.put("id", dataList.get(position).get("id"));
        ActivitySkipUtil.skipAnotherActivity(this, NoticeDetailActivity.class, map);
    }
}
