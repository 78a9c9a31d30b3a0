/*
 * Shows BookBean items as rows with a cover image, a price and a purchase count. The constructor
 * sets up image display options (launcher icon while loading and on failure, memory and disk
 * caching, RGB_565 bitmaps) and initializes the shared ImageLoader singleton. getView then reuses
 * recycled rows through a ViewHolder stored in the row's tag.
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
import com.apps.wanlitonghua.bean.BookBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class DianZiAdapter extends ArrayAdapter<BookBean> {
    /**
     * The layout inflated for each new row; it must contain book_img, price and sale_num.
     */
    private int resource;

    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;

    public DianZiAdapter(Context context, int resource, List<BookBean> objects) {
        super(context, resource, objects);
        this.resource = resource;
        this.context = context;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565) // 设置成RGB565比起默认的ARGB_8888要节省一半的内存
                .build();
        // 初始化
        imageLoader.init(ImageLoaderConfiguration.createDefault(getContext()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BookBean item = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null root drops the layout params declared on the item's root view.
            convertView = LayoutInflater.from(getContext()).inflate(resource, null, false);
            viewHolder = new ViewHolder();
            viewHolder.bookImg = convertView.findViewById(R.id.book_img);
            viewHolder.price = convertView.findViewById(R.id.price);
            viewHolder.saleNum = convertView.findViewById(R.id.sale_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The price is joined to a "¥" prefix by string concatenation, so a null value would show
        // as "¥null".
        viewHolder.price.setText("¥" +item.getPrice());

        viewHolder.saleNum.setText("已购：" + item.getStudentNum());

        // The cover loads asynchronously from the large-picture URL, and the placeholder shows
        // until it arrives.
        imageLoader.displayImage(item.getLargePicture(), viewHolder.bookImg, options);
        return convertView;
    }

    private class ViewHolder {

        ImageView bookImg;
        TextView price;
        TextView saleNum;
    }
}
