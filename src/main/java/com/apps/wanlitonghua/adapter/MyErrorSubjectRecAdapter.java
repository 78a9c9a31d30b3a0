/*
 * Lists questions from RecSubjectModel.DataBean in a ListView. Each row shows the question stem
 * with HTML tags stripped, the answer and wrong-answer counts, the wrong rate, and a Chinese label
 * for the question type. The adapter holds the caller's list directly, and addRes refills that
 * list in place and then asks the view to redraw. The constructor also sets up cached image
 * display options and initializes the shared ImageLoader.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.RecSubjectModel;
import com.apps.wanlitonghua.util.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class MyErrorSubjectRecAdapter extends BaseAdapter {

    private Context context;
    private List<RecSubjectModel.DataBean> dataList;
    private LayoutInflater layoutInflater;
    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * The list is an unchecked raw List that is kept, not copied, so addRes also empties and
     * refills the caller's list.
     */
    public MyErrorSubjectRecAdapter(Context context, List dataList) {
        this.context = context;
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(this.context);

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565) // 设置成RGB565比起默认的ARGB_8888要节省一半的内存
                .build();
        // 初始化
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    /**
     * Replaces the content by clearing and then adding. Null is ignored, while an empty list
     * clears the rows. Passing the adapter's own list clears it first and so leaves it empty.
     */
    public void addRes(List<RecSubjectModel.DataBean> data) {
        if (data != null) {
            dataList.clear();
            dataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, which keeps getItem and getView from being called on
        // it.
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RecSubjectModel.DataBean question = dataList.get(i);

        ViewHolder viewHolder;
        if (view == null) {
            // Inflating with a null root drops the item root's XML layout params.
            view = layoutInflater.inflate(R.layout.activity_my_error_subject_rec_listview_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The stem may contain HTML, so tags are stripped before it is shown as plain text.
        viewHolder.error_title.setText(Tools.delHTMLTag(question.getStem()));
        // For a count of 10 and a wrong count of 3, this reads "10人做答  3人做错".
        viewHolder.error_desc.setText(question.getCount() + "人做答  " + question.getWcount() + "人做错");
        viewHolder.error_score.setText(question.getWrate());
        // Type codes map to Chinese labels. A type not listed here leaves error_type untouched, so
        // a recycled row keeps the label from its previous item.
        if ("single_choice".equals(Tools.isNull(question.getType()))) {
            viewHolder.error_type.setText("单选题");
        } else if ("choice".equals(Tools.isNull(question.getType()))) {
            viewHolder.error_type.setText("多选题");
        } else if ("uncertain_choice".equals(Tools.isNull(question.getType()))) {
            viewHolder.error_type.setText("不定项选择题");
        } else if ("fill".equals(Tools.isNull(question.getType()))) {
            viewHolder.error_type.setText("填空题");
        } else if ("determine".equals(Tools.isNull(question.getType()))) {
            viewHolder.error_type.setText("判断题");
        } else if ("essay".equals(Tools.isNull(question.getType()))) {
            viewHolder.error_type.setText("问答题");
        } else if ("material".equals(Tools.isNull(question.getType()))) {
            viewHolder.error_type.setText("材料题");
        }
        return view;
    }

    /**
     * Caches the four text views so that recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView error_score;
        TextView error_desc;
        TextView error_type;
        TextView error_title;

        public ViewHolder(View view) {
            this.error_score = view.findViewById(R.id.error_score);
            this.error_desc = view.findViewById(R.id.error_desc);
            this.error_type = view.findViewById(R.id.error_type);
            this.error_title = view.findViewById(R.id.error_title);
        }
    }
}
