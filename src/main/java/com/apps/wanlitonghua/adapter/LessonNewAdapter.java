/*
 * Shows LessonModel.DataBean items as lesson rows: cover image, title, price, start time, purchase
 * count and purchase limit. The constructor keeps the same list that is given to ArrayAdapter,
 * builds cached RGB_565 display options with the launcher icon as placeholder, and initializes the
 * shared ImageLoader. getView inflates a row only when none is recycled and fills it through a
 * ViewHolder cached in the view's tag.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.LessonModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class LessonNewAdapter extends ArrayAdapter<LessonModel.DataBean> {

    /**
     * This is the same list object that ArrayAdapter holds, so changes to its contents are what
     * the adapter reads once notified.
     */
    private List<LessonModel.DataBean> list;
    private int resource;
    private Context context;

    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public LessonNewAdapter(Context context, int resource, List<LessonModel.DataBean> objects) {
        super(context, resource, objects);
        this.resource = resource;
        this.context = context;
        // The reference is stored, not a copy, which keeps this field and the ArrayAdapter's items
        // in step.
        this.list = objects;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565) // 设置成RGB565比起默认的ARGB_8888要节省一半的内存
                .build();
        // 初始化
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final LessonModel.DataBean item = getItem(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the item root's XML layout params
            // resolve against the ListView without attaching the view twice.
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.lessonImg = convertView.findViewById(R.id.lesson_img);
            viewHolder.lessonTitle = convertView.findViewById(R.id.lesson_title);
            viewHolder.lessonPrice = convertView.findViewById(R.id.lesson_price);
            viewHolder.lessonTime = convertView.findViewById(R.id.lesson_time);
            viewHolder.lessonSale = convertView.findViewById(R.id.lesson_sale);
            viewHolder.lessonXiangou = convertView.findViewById(R.id.lesson_xiangou);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.lessonTitle.setText(item.getTitle());
        viewHolder.lessonPrice.setText("¥" + item.getPrice());
        // The start time is shown exactly as the model's preformatted string.
        viewHolder.lessonTime.setText(item.getNew_startTime());
        // Purchase count and limit get fixed labels in front of the raw numbers, for example
        // "已购12" and "限购50".
        viewHolder.lessonSale.setText("已购" + item.getStudentNum());
        viewHolder.lessonXiangou.setText("限购" + item.getMaxStudentNum());

        // The cover loads asynchronously from getLargePicture(), with the launcher icon shown
        // until then or on failure.
        imageLoader.displayImage(item.getLargePicture(), viewHolder.lessonImg, options);
        return convertView;
    }

    /**
     * Holds the six row views so each recycled row skips findViewById.
     */
    class ViewHolder {
        ImageView lessonImg;
        TextView lessonTitle;
        TextView lessonPrice;
        TextView lessonTime;
        TextView lessonSale;
        TextView lessonXiangou;
    }

}
