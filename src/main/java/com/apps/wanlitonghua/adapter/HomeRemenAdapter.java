package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.bean.NewIndex;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * 首页热门推荐：封面、标题、价格和已购人数
 */
public class HomeRemenAdapter extends BaseAdapter {
    private Context context;
    private List<NewIndex.HotClassBean> list;
    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public HomeRemenAdapter(Context context, List<NewIndex.HotClassBean> list) {
        this.context = context;
        this.list = list;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    /** 换成新的数据 */
    public void refresh(List<NewIndex.HotClassBean> list) {
        this.list = list;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_index_listview_zigezheng_gridview_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.img = (ImageView) convertView.findViewById(R.id.book_img);
            viewHolder.title = (TextView) convertView.findViewById(R.id.item_title);
            viewHolder.text1 = (TextView) convertView.findViewById(R.id.price);
            viewHolder.text2 = (TextView) convertView.findViewById(R.id.sale_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NewIndex.HotClassBean item = list.get(position);
        viewHolder.title.setText(item.getTitle());
        viewHolder.text1.setText("¥" + item.getPrice());
        viewHolder.text2.setText("已购：" + item.getStudentNum());
        imageLoader.displayImage(item.getLargePicture(), viewHolder.img, options);
        return convertView;
    }

    private class ViewHolder {
        ImageView img;
        TextView title;
        TextView text1;
        TextView text2;
    }
}
