package com.apps.wanlitonghua.model;

import com.apps.wanlitonghua.bean.BookBean;

import java.util.List;

/**
 * Reply of booklist: one page of books.
 */
public class BookModel {

    private int success;
    private List<BookBean> data;

    public int getSuccess() {
        return success;
    }

    public List<BookBean> getData() {
        return data;
    }
}
