/*
 * Base for the list adapters below. It keeps the context, the data list and one row layout.
 * getView inflates that layout only when no recycled row is passed, then hands the row, its
 * position and its item to the subclass's bind. A subclass that shows images through displayImage
 * must first call useImageLoader in its constructor, which sets up the loader and display options;
 * without that call displayImage has no loader to use.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.apps.wanlitonghua.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * 列表适配器的共用部分：数据、换数据、条目和一行的视图 (layout)；子类只把一条数据填进这一行
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;
    private int layout;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;

    public BaseListAdapter(Context context, List<T> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    /** 图片由 UIL 加载：加载中和失败时显示图标 */
    protected void useImageLoader() {
        // Each call rebuilds the options and initializes the ImageLoader singleton with the
        // default configuration for this context. Images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    protected void displayImage(String url, ImageView img) {
        imageLoader.displayImage(url, img, options);
    }

    /** 换成新的数据 */
    public void refresh(List<T> list) {
        // Unlike addRes, this swaps the reference, so later changes to the caller's old list no
        // longer reach the adapter.
        this.list = list;
        notifyDataSetChanged();
    }

    /** 把这一页换进调用方的列表 (同一个引用)，不追加 */
    public void addRes(List<T> data) {
        // A null page is ignored and the current rows stay.
        if (data == null) {
            return;
        }
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return list == null ? 0 : list.size();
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
            convertView = inflate(layout, parent);
        }
        // bind runs for recycled rows too, so it must set every view in the row, not only the
        // views of a new row.
        bind(convertView, position, list.get(position));
        return convertView;
    }

    protected View inflate(int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    /** 把第 position 条数据填进这一行 */
    protected abstract void bind(View view, int position, T item);
}
