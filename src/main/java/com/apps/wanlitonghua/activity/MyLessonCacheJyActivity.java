/*
 * Reuses the cache list screen for downloaded Kj handout records. loadRows fills kjList and the
 * rows from the Kj table, and a tap opens PdfActivity on the file built from that record's lesson
 * id.
 */
package com.apps.wanlitonghua.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.apps.wanlitonghua.db.Kj;
import com.apps.wanlitonghua.util.SDCardUtils;

import org.litepal.crud.DataSupport;

import java.util.List;
import java.util.Map;

/**
 * 缓存讲义：已下载的课件（Kj），点一条打开 PDF
 */
public class MyLessonCacheJyActivity extends MyLessonCacheActivity {

    /**
     * Same order as the rows; the parent's children list is never filled here, so onItemClick must
     * stay overridden.
     */
    private List<Kj> kjList;

    @Override
    protected String loadRows(List<Map<String, String>> rows) {
        kjList = DataSupport.findAll(Kj.class);
        for (Kj kj : kjList) {
            addRow(rows, kj.getTitle(), kj.getSizes());
        }
        return "缓存讲义";
    }

    /** MyLessonListActivity saved the PDF as lanberio/normal/<lesson id>.pdf. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PdfActivity.class);
        // For example, lesson id 12 gives the SD card path followed by "lanberio/normal/12.pdf".
        intent.putExtra("uri", SDCardUtils.getSDCardPath() + "lanberio/normal/" + kjList.get(position).getLessonid() + ".pdf");
        startActivity(intent);
    }
}
