/*
 * Receives the points of a line the student drew on the slide.
 */
package com.lanberio.callback;

import com.lanberio.bean.DrawPointBean;

import java.util.ArrayList;

/**
 * 学生在PPT上画线
 */
public interface ClientCallback {
    void publicDrawLineMsg(ArrayList<DrawPointBean> points);
}
