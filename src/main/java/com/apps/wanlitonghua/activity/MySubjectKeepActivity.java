/*
 * Fetches the user's practice records from "my/records" and shows each one as a two-line row. Two
 * parallel lists are kept: dataList holds the beans, and rows holds the title and desc maps that
 * the SimpleAdapter displays. Both are rebuilt in the same order on each successful load, so a
 * tapped position picks the matching bean. That bean's id is passed to CuotiAllJxActivity.
 */
package com.apps.wanlitonghua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.SubjectKeepModel;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习记录：每次交卷一行 (题库或试卷名、答对数、交卷时间)，点开为该次的全部解析
 */
public class MySubjectKeepActivity extends BaseActivity {
    /**
     * Parallel to rows, so a list position indexes the bean whose id is opened.
     */
    private List<SubjectKeepModel.DataBean> dataList = new ArrayList<>();
    /**
     * The adapter wraps this list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        setTitle("练习记录");
        ListView listView = findViewById(R.id.listView);
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "desc"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", dataList.get(position).getId());
                ActivitySkipUtil.skipAnotherActivity(MySubjectKeepActivity.this, CuotiAllJxActivity.class, map);
            }
        });
        loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        Async.post("my/records", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                SubjectKeepModel result = new Gson().fromJson(new String(responseBody), SubjectKeepModel.class);
                if (1 == Tools.isIntNull(result.getSuccess())) {
                    // Both lists are emptied before the refill, so a repeated load does not
                    // duplicate rows.
                    dataList.clear();
                    dataList.addAll(result.getData());
                    rows.clear();
                    for (SubjectKeepModel.DataBean bean : dataList) {
                        Map<String, String> row = new HashMap<>();
                        row.put("title", bean.getTitle());
                        // With zhengqueshu 8 and zongshu 10, the line reads "答对8/10题  " followed
                        // by the end time passed through Tools.isNull.
                        row.put("desc", "答对" + bean.getZhengqueshu() + "/" + bean.getZongshu() + "题  " + Tools.isNull(bean.getEndTime()));
                        rows.add(row);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }
}
