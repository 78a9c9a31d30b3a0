/*
 * Lists the LessonChild records stored in the local LitePal database as two-line rows, with the
 * title above the size. A tap on a row opens the offline playback screen with that record's ids,
 * path and title. onCreate builds the screen around loadRows, which subclasses override to supply
 * other records and another title. The override must also keep its own list in row order, because
 * the tap handler uses the list position as an index into that list.
 */
package com.apps.wanlitonghua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.db.LessonChild;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Tools;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缓存课程：已缓存的课时视频（LessonChild），点一条离线播放
 */
public class MyLessonCacheActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Filled by loadRows in the same order as the rows, so a list position is a direct index into
     * it.
     */
    private List<LessonChild> children;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lesson_cache);
        List<Map<String, String>> rows = new ArrayList<>();
        // loadRows runs before the adapter is built, so rows is already full when the
        // SimpleAdapter wraps it; its return value becomes the screen title.
        setTitle(loadRows(rows));
        ListView listView = findViewById(R.id.listView);
        // With no cached records, the list has no rows and the R.id.empty view is shown instead.
        listView.setEmptyView(findViewById(R.id.empty));
        // Keys "title" and "sizes" map to text1 and text2 of the platform's two-line item layout.
        listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "sizes"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener(this);
    }

    /** Reads what is cached into rows (title and size each); returns the screen title. */
    protected String loadRows(List<Map<String, String>> rows) {
        children = DataSupport.findAll(LessonChild.class);
        for (LessonChild c : children) {
            addRow(rows, c.getTitle(), c.getSizes());
        }
        return "缓存课程";
    }

    /**
     * Shared with subclasses; each row map must use exactly the keys passed to the adapter in
     * onCreate, so renaming a key here means changing it there too.
     */
    static void addRow(List<Map<String, String>> rows, String title, String sizes) {
        Map<String, String> row = new HashMap<>();
        row.put("title", title);
        row.put("sizes", sizes);
        rows.add(row);
    }

    /** The same extras MyLessonListActivity gives the offline player: the zip is filePath + roomId + ".zip". */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LessonChild c = children.get(position);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", Tools.isNull(c.getChildId()));
        map.put("filePath", Tools.isNull(c.getFilePath()));
        map.put("roomId", Tools.isNull(c.getRoomId()));
        map.put("title", Tools.isNull(c.getTitle()));
        ActivitySkipUtil.skipAnotherActivity(this, CustomizedOffinePlayBackActivity.class, map);
    }
}
