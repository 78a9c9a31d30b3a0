/*
 * Walks the user through three choices in one list: exam, then stage, then subject. loadData
 * fetches "course/explore" once and keeps its "info" object, and showStep fills the list for the
 * current step. Each tap saves the chosen name and id under a preference key prefixed with the
 * step name, then advances step. It then either shows the next step or, after the third choice,
 * sends the two refresh broadcasts and finishes. The third step's options come from the exam
 * chosen in the first step, not from info.
 */
package com.apps.wanlitonghua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.BroadCastManager;
import com.apps.wanlitonghua.util.SharedPreferencesUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择考试 (yiji)、学段 (erji)、学科 (sanji)：存入 prefs yijiName/yijiId、erjiName/erjiId、sanjiName/sanjiId，
 * 再通知题库页 ("SubjectFragment") 和首页 ("fragment_home_left") 刷新
 */
public class SubjectMoreActivity extends BaseActivity {
    /**
     * STEPS and TITLES are indexed by step in parallel; a new step needs an entry in both and a
     * branch in showStep.
     */
    private static final String[] STEPS = {"yiji", "erji", "sanji"};
    private static final String[] TITLES = {"选择考试", "选择学段", "选择学科"};

    private ListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * Null until the reply arrives, and showStep is first called only after it has been set.
     */
    private JSONObject info;
    /** 当前这一步可选的项 (id、name) */
    private List<JSONObject> items = new ArrayList<>();
    /**
     * Set by the first tap; its fenlei_two array supplies the subject options.
     */
    private JSONObject yiji;
    /**
     * Runs 0, 1, 2 while choosing, and reaches 3 after the last tap.
     */
    private int step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        listView = findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                JSONObject item = items.get(position);
                // At step 1 this writes erjiName and erjiId.
                SharedPreferencesUtil.saveData(getApplicationContext(), STEPS[step] + "Name", item.optString("name"));
                SharedPreferencesUtil.saveData(getApplicationContext(), STEPS[step] + "Id", item.optString("id"));
                if (step == 0) {
                    yiji = item;
                }
                // Pre-increment: a tap at step 2 makes step 3, which fails the test and finishes
                // the activity.
                if (++step < STEPS.length) {
                    showStep();
                } else {
                    BroadCastManager.getInstance().sendBroadCast(SubjectMoreActivity.this, new Intent("SubjectFragment"));
                    BroadCastManager.getInstance().sendBroadCast(SubjectMoreActivity.this, new Intent("fragment_home_left"));
                    finish();
                }
            }
        });
        loadData();
    }

    private void loadData() {
        Async.get("course/explore", new RequestParams(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // getJSONObject throws when "info" is missing; the catch logs it and the list
                    // stays empty.
                    info = new JSONObject(new String(responseBody)).getJSONObject("info");
                    showStep();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /** 列出这一步的选项，"全部" (id 0) 不可选 */
    private void showStep() {
        setTitle(TITLES[step]);
        // Step 0 reads fenlei_one, step 1 reads xueduan, and step 2 reads fenlei_two of the chosen
        // exam.
        JSONArray array = step == 0 ? info.optJSONArray("fenlei_one")
                : step == 1 ? info.optJSONArray("xueduan") : yiji.optJSONArray("fenlei_two");
        // items and the adapter are cleared and refilled together so that a position picks the
        // matching object.
        items.clear();
        adapter.clear();
        // A missing array leaves the step with no options.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // optString turns both a string "0" and a numeric 0 into "0", so either form of the id
            // is skipped.
            if (!"0".equals(item.optString("id"))) {
                items.add(item);
                adapter.add(item.optString("name"));
            }
        }
    }
}
