/*
 * Fills each book row: Glide loads the large picture, the price gets a "¥" prefix and the sold
 * count a "已购：" prefix, so a price of 39 reads "¥39". Glide is used instead of the base class's
 * image loader, so no useImageLoader call is needed.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.bean.BookBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of the shop's book list: picture, price and the number sold.
 */
public class BookAdapter extends BaseListAdapter<BookBean> {

    public BookAdapter(Context context, List<BookBean> dataList) {
        super(context, dataList, R.layout.item_book);
    }

    @Override
    protected void bind(View view, int i, BookBean book) {
        Glide.with(context).load(book.getLargePicture()).into((ImageView) view.findViewById(R.id.book_img));
        ((TextView) view.findViewById(R.id.price)).setText("¥" + book.getPrice());
        ((TextView) view.findViewById(R.id.sale_num)).setText("已购：" + book.getStudentNum());
    }
}
