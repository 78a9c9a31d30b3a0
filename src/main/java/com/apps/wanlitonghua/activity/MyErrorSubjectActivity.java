/*
 * Lists the user's wrong questions in one request with no paging. onCreate sets the title from
 * getTitleText, attaches the adapter to the shared list layout and calls loadData. loadData posts
 * to getPath with the token and user id and hands the returned questions to the adapter. Both
 * hooks are protected, so a subclass can point the same screen at another path and title.
 */
package com.apps.wanlitonghua.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.adapter.MyErrorSubjectRecAdapter;
import com.apps.wanlitonghua.model.RecSubjectModel;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的错题：做错过的题，题干、做答与做错人数、错误率、题型
 */
public class MyErrorSubjectActivity extends BaseActivity {
    /**
     * The same list is shared with the adapter, which takes the data added through addRes.
     */
    private List<RecSubjectModel.DataBean> dataList = new ArrayList<>();
    private MyErrorSubjectRecAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        // This runs during onCreate, so an override of getTitleText must not depend on state set
        // later.
        setTitle(getTitleText());
        ListView listView = findViewById(R.id.listView);
        adapter = new MyErrorSubjectRecAdapter(this, dataList);
        listView.setAdapter(adapter);
        loadData();
    }

    protected String getTitleText() {
        return "我的错题";
    }

    protected String getPath() {
        return "my/errors";
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        Async.post(getPath(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                RecSubjectModel result = new Gson().fromJson(new String(responseBody), RecSubjectModel.class);
                if (1 == Tools.isIntNull(result.getSuccess())) {
                    // The data goes to the adapter before the empty check, so an empty success
                    // adds nothing and shows 暂无题目.
                    adapter.addRes(result.getData());
                    if (result.getData().isEmpty()) {
                        Toasty.normal(MyErrorSubjectActivity.this, "暂无题目").show();
                    }
                }
            }

            // A failed request leaves the list empty and shows no message.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }
}
