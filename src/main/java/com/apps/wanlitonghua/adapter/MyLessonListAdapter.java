/*
 * Fills lesson rows of a bought course with the title, the start and end times joined by "至", and
 * the state text from getTbutton. The video button reads "查看视频" when isDownload is "1" and "缓存视频"
 * otherwise. The courseware button reads "查看课件" when the local LitePal table holds at least one Kj
 * row for this lesson id. Every click goes to the one MyClickListener, which finds the row from
 * the view's tag.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.db.Kj;
import com.apps.wanlitonghua.model.MyLessonListModel;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * Lessons of a bought course. The row, its video button and its courseware button carry the row
 * position as tag and hand their clicks to the listener.
 */
public class MyLessonListAdapter extends BaseListAdapter<MyLessonListModel.DataBean> {

    public interface MyClickListener {
        void clickListener(View v);
    }

    private MyClickListener listener;

    public MyLessonListAdapter(Context context, List<MyLessonListModel.DataBean> list, String courseId, MyClickListener listener, String type) {
        super(context, list, R.layout.activity_my_lesson_list_item);
        this.listener = listener;
    }

    @Override
    protected void bind(View convertView, int position, MyLessonListModel.DataBean item) {
        ((TextView) convertView.findViewById(R.id.my_lesson_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.my_lesson_time)).setText(item.getStartTime() + "至" + item.getEndTime());
        ((TextView) convertView.findViewById(R.id.my_lesson_state)).setText(item.getTbutton());
        TextView video = convertView.findViewById(R.id.huancunkecheng);
        video.setText("1".equals(item.getIsDownload()) ? "查看视频" : "缓存视频");
        TextView kj = convertView.findViewById(R.id.huancunkejian);
        // This database query runs each time a row is bound, so the label follows the stored
        // courseware as the list scrolls. Appending "" turns the id into the string argument the
        // where clause needs.
        kj.setText(DataSupport.where("lessonid = ?", item.getId() + "").find(Kj.class).size() > 0 ? "查看课件" : "缓存课件");
        View top = convertView.findViewById(R.id.top_container);
        // Tags and listeners are set again on every bind because recycled rows move to new
        // positions. The listener receives the clicked view itself, so it can read the row from
        // the tag and the button from the view's id.
        for (View v : new View[]{top, video, kj}) {
            v.setTag(position);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.clickListener(v);
                }
            });
        }
    }
}
