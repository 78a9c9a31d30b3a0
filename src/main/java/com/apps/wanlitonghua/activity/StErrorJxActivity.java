/*
 * Pages through the question analyses of one practice record. loadData posts the record id and a
 * wrong flag to "tiku/analysis". It then builds one ExamBaseFragment per returned question and
 * sets them into a ViewPager. isWrongOnly decides both the title and the flag, and a subclass
 * overrides it to show every question instead.
 */
package com.apps.wanlitonghua.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.adapter.ExamPagerAdapter;
import com.apps.wanlitonghua.fragment.ExamBaseFragment;
import com.apps.wanlitonghua.model.SubjectZdModel;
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
 * 错题解析：extra id 为练习记录 id (tiku/finish 的 results.id)，答错的题一题一页，显示我的答案、正确答案与解析
 */
public class StErrorJxActivity extends BaseActivity {
    private ViewPager viewPager;
    /**
     * Filled once per load; the pager adapter is created only after every fragment has been added.
     */
    private List<ExamBaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_st_error_jx);
        setTitle(isWrongOnly() ? "错题解析" : "全部解析");
        viewPager = findViewById(R.id.viewPager);
        loadData();
    }

    /**
     * The override hook; returning false sends "0" and sets the title "全部解析".
     */
    protected boolean isWrongOnly() {
        return true;
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        params.put("id", getIntent().getStringExtra("id"));
        // The base class sends "1", asking only for the wrongly answered questions.
        params.put("wrong", isWrongOnly() ? "1" : "0");
        Async.post("tiku/analysis", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                SubjectZdModel result = new Gson().fromJson(new String(responseBody), SubjectZdModel.class);
                // Any success value other than 1 shows the server's error and builds no pages.
                if (1 != Tools.isIntNull(result.getSuccess())) {
                    Toasty.normal(StErrorJxActivity.this, Tools.isNull(result.getError())).show();
                    return;
                }
                // With no questions, the message depends on the mode and the pager is left without
                // an adapter.
                if (result.getData().isEmpty()) {
                    Toasty.normal(StErrorJxActivity.this, isWrongOnly() ? "没有错题" : "暂无题目").show();
                    return;
                }
                for (int i = 0; i < result.getData().size(); i++) {
                    // Each fragment receives its 0-based position and the total question count.
                    fragments.add(ExamBaseFragment.newInstance(result.getData().get(i), i, result.getData().size(), true));
                }
                viewPager.setAdapter(new ExamPagerAdapter(getSupportFragmentManager(), fragments));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }
}
