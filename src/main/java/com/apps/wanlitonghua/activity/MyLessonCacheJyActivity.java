package com.apps.wanlitonghua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.db.Kj;
import com.apps.wanlitonghua.util.SDCardUtils;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缓存讲义：已下载的课件（Kj），点一条打开 PDF
 */
public class MyLessonCacheJyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private List<Kj> kjList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lesson_cache);
        setTitle("缓存讲义");
        kjList = DataSupport.findAll(Kj.class);
        List<Map<String, String>> rows = new ArrayList<>();
        for (Kj kj : kjList) {
            Map<String, String> row = new HashMap<>();
            row.put("title", kj.getTitle());
            row.put("sizes", kj.getSizes());
            rows.add(row);
        }
        ListView listView = findViewById(R.id.listView);
        listView.setEmptyView(findViewById(R.id.empty));
        listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "sizes"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener(this);
    }

    /** MyLessonListActivity saved the PDF as lanberio/normal/<lesson id>.pdf. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PdfActivity.class);
        intent.putExtra("uri", SDCardUtils.getSDCardPath() + "lanberio/normal/" + kjList.get(position).getLessonid() + ".pdf");
        startActivity(intent);
    }
}
