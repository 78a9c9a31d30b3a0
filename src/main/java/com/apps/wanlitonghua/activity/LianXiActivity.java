/*
 * Builds the practice menu for one question-bank category. loadData fetches every question of the
 * category and lists a "全部题目" row, one row per known question type with its count, and a closing
 * "模考真题" row. rowKeys is kept index-for-index with the adapter rows. A tap reads the row's key to
 * choose the next screen: all questions, one type, or the mock exam.
 */
package com.apps.wanlitonghua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.SubjectZdModel;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个题库分类的练习 (extras id、title)：全部题目 (题库练习)、按题型练习、模考真题
 */
public class LianXiActivity extends BaseActivity {
    /**
     * Parallel to TYPE_NAMES: index i pairs a server type code with its label, and this order sets
     * the order of the rows.
     */
    private static final String[] TYPES = {"single_choice", "choice", "uncertain_choice", "determine", "fill", "essay", "material"};
    private static final String[] TYPE_NAMES = {"单选题", "多选题", "不定项选择题", "判断题", "填空题", "问答题", "材料题"};

    private ListView listView;
    private ArrayAdapter<String> adapter;
    /** 每行的题型，"" 为全部题目，null 为模考真题 */
    private List<String> rowKeys = new ArrayList<>();
    private String id;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        setTitle(title);
        listView = findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                String keys = rowKeys.get(position);
                // Only the 模考真题 row has a null key; it opens the exam screen without passing the
                // category.
                if (keys == null) {
                    ActivitySkipUtil.skipAnotherActivity(LianXiActivity.this, ZhenTiNewActivity.class, false);
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("keys", keys);
                map.put("keycur", 0);
                // The row label loses everything from the full-width bracket on, so 单选题（12题） is
                // sent as 单选题.
                map.put("cccccc", adapter.getItem(position).replaceAll("（.*", ""));
                map.put("lmname", title);
                ActivitySkipUtil.skipAnotherActivity(LianXiActivity.this,
                        "".equals(keys) ? SubjectZdTkuActivity.class : SubjectZdActivity.class, map);
            }
        });
        loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        params.put("id", id);
        Async.post("tiku/questions", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                SubjectZdModel result = new Gson().fromJson(new String(responseBody), SubjectZdModel.class);
                List<String> rows = new ArrayList<>();
                // rowKeys is rebuilt in the same callback that refills the adapter, so the two
                // lists keep the same indexes.
                rowKeys.clear();
                if (1 == Tools.isIntNull(result.getSuccess())) {
                    Map<String, Integer> counts = new LinkedHashMap<>();
                    for (SubjectZdModel.DataBean q : result.getData()) {
                        // The LinkedHashMap counts questions per type code. For example, three
                        // single_choice and two fill questions give the rows 全部题目（5题）, 单选题（3题）,
                        // 填空题（2题）, 模考真题.
                        counts.put(q.getType(), counts.containsKey(q.getType()) ? counts.get(q.getType()) + 1 : 1);
                    }
                    rows.add("全部题目（" + result.getData().size() + "题）");
                    rowKeys.add("");
                    for (int i = 0; i < TYPES.length; i++) {
                        // Type codes missing from TYPES get no row of their own, but they still
                        // count in the 全部题目 total.
                        if (counts.containsKey(TYPES[i])) {
                            rows.add(TYPE_NAMES[i] + "（" + counts.get(TYPES[i]) + "题）");
                            rowKeys.add(TYPES[i]);
                        }
                    }
                }
                // The exam row is added even when the reply is not a success, so an error reply
                // leaves only this row.
                rows.add("模考真题");
                rowKeys.add(null);
                adapter.clear();
                adapter.addAll(rows);
            }

            // A failed request changes nothing, so the list stays as it was, which is empty on the
            // first load.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }
}
