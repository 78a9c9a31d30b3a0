package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.bean.BookBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of the shop's book list: picture, price and the number sold.
 */
public class BookAdapter extends BaseAdapter {
    private Context context;
    private List<BookBean> dataList;
    private LayoutInflater layoutInflater;

    public BookAdapter(Context context, List<BookBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(context);
    }

    /** Replaces the rows with the given page (the list is the caller's, shared by reference). */
    public void addRes(List<BookBean> data) {
        if (data == null) {
            return;
        }
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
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
        BookBean book = dataList.get(i);
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_book, viewGroup, false);
        }
        Glide.with(context).load(book.getLargePicture()).into((ImageView) view.findViewById(R.id.book_img));
        ((TextView) view.findViewById(R.id.price)).setText("¥" + book.getPrice());
        ((TextView) view.findViewById(R.id.sale_num)).setText("已购：" + book.getStudentNum());
        return view;
    }
}
