package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
public class MyLessonListAdapter extends BaseAdapter {

    public interface MyClickListener {
        void clickListener(View v);
    }

    private Context context;
    private List<MyLessonListModel.DataBean> list;
    private MyClickListener listener;

    public MyLessonListAdapter(Context context, List<MyLessonListModel.DataBean> list, String courseId, MyClickListener listener, String type) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    /** Replaces the rows: the caller has already added the same page to the shared list. */
    public void addRes(List<MyLessonListModel.DataBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_my_lesson_list_item, parent, false);
        }
        MyLessonListModel.DataBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.my_lesson_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.my_lesson_time)).setText(item.getStartTime() + "至" + item.getEndTime());
        ((TextView) convertView.findViewById(R.id.my_lesson_state)).setText(item.getTbutton());
        TextView video = convertView.findViewById(R.id.huancunkecheng);
        video.setText("1".equals(item.getIsDownload()) ? "查看视频" : "缓存视频");
        TextView kj = convertView.findViewById(R.id.huancunkejian);
        kj.setText(DataSupport.where("lessonid = ?", item.getId() + "").find(Kj.class).size() > 0 ? "查看课件" : "缓存课件");
        View top = convertView.findViewById(R.id.top_container);
        for (View v : new View[]{top, video, kj}) {
            v.setTag(position);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.clickListener(v);
                }
            });
        }
        return convertView;
    }
}
