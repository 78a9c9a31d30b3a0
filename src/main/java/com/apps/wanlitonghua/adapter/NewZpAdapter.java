/*
 * Shows the home course grid through an ArrayAdapter of ZigezhengBean. Each cell gets the title, a
 * ¥ price, the bought count and a cover loaded by Universal Image Loader. Cells reuse convertView
 * and keep their child views in a ViewHolder stored as the tag, so findViewById runs only when a
 * cell is first inflated. The constructor builds the display options and initialises the shared
 * ImageLoader before any getView call.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.bean.ZigezhengBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * 首页课程格子：封面、标题、价格和已购人数
 */
public class NewZpAdapter extends ArrayAdapter<ZigezhengBean> {
    private int resource;
    /**
     * Shared by every cell: the launcher icon shows while loading and on failure, images are
     * cached in memory and on disk, and RGB_565 decoding uses two bytes per pixel instead of four.
     */
    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public NewZpAdapter(Context context, int resource, List<ZigezhengBean> objects) {
        super(context, resource, objects);
        this.resource = resource;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // ImageLoader.getInstance() is process-wide, so this initialisation is not private to the
        // adapter.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getContext()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZigezhengBean item = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // attachToRoot is false because the list view adds the returned view itself; the
            // parent is passed only so the layout's own parameters apply.
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.bookImg = convertView.findViewById(R.id.book_img);
            viewHolder.title = convertView.findViewById(R.id.item_title);
            viewHolder.price = convertView.findViewById(R.id.price);
            viewHolder.saleNum = convertView.findViewById(R.id.sale_num);
            convertView.setTag(viewHolder);
        } else {
            // Reused cell: its tag is the holder set when it was inflated, which saves the four
            // lookups.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(item.getTitle());
        viewHolder.price.setText("¥" + item.getPrice());
        viewHolder.saleNum.setText("已购：" + item.getStudentNum());
        imageLoader.displayImage(item.getLargePicture(), viewHolder.bookImg, options);
        return convertView;
    }

    private class ViewHolder {
        ImageView bookImg;
        TextView title;
        TextView price;
        TextView saleNum;
    }
}
