/*
 * One drawable item: either a point list for a stroke or a text item, with the other left null
 * depending on which constructor is used.
 */
package com.lanberio.bean;

import java.util.ArrayList;

/**
 * 一笔线条或一段文字及其颜色
 */
public class DrawObj {
    public int color;
    public ArrayList<DrawPointBean> points;
    public DrawTextBean text;

    public DrawObj(int color, ArrayList<DrawPointBean> points) {
        this.color = color;
        this.points = points;
    }

    public DrawObj(int color, DrawTextBean text) {
        this.color = color;
        this.text = text;
    }
}
