/*
 * Contracts for the two slide layers. DrawViewCallback takes strokes, text, clearing, watermark
 * and page timing for the drawing layer. PPTPageCallback loads page images and returns both view
 * objects, so callers can reach either layer.
 */
package com.lanberio.callback;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;

import com.lanberio.bean.DrawObj;
import com.lanberio.bean.DrawPointBean;
import com.lanberio.bean.DrawTextBean;
import com.lanberio.widget.PPTDraw.PPTDrawView;
import com.lanberio.widget.PPTDraw.PPTPageView;

import java.util.ArrayList;
import java.util.List;

/**
 * PPT 区域的两层：笔迹层与页面层
 */
public interface DuobeiNativeViewCallback {

    interface DrawViewCallback {
        void drawclean();

        void drawLine(ArrayList<DrawPointBean> pointList, int color);

        void drawText(DrawTextBean drawTextBean);

        /**
         * Redraws a whole list of stroke and text items in one call, unlike drawLine and drawText,
         * which take single items.
         */
        void draw(List<DrawObj> drawObjsList);

        void canClientDraw(boolean clientDraw);

        void onDestory();

        void setWatermarkContent(String content, int intervalMs);

        void slideChange(int currPage, String curTime);

        Paint getWatermarkPaint();

        void setWatermarkPaint(Paint paint);

        void pptChanged(int seqid, String curTime);

        void playFinish(String curTime);
    }

    interface PPTPageCallback {
        void setInitImageURI(String imgPath);

        void initPlayer(String sessionId, String width, String height, String curTime);

        void setImageBitmap(Bitmap bitmap);

        PPTPageView getPPTView();

        PPTDrawView getmPPTDrawView();

        void setImageURI(Uri uri);
    }
}
