/*
 * Stacks a slide image view and a drawing overlay in one FrameLayout and forwards player callbacks
 * to them. Drawing and watermark calls go only to the PPTDrawView, and image and player setup go
 * only to the PPTPageView. Slide, document and playback-end events go to both, page view first.
 * Both children exist from construction. onDestory, which also runs when the view leaves the
 * window, tears down the overlay and drops the page view reference.
 */
package com.lanberio.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.duobei.dbysdk.R;
import com.lanberio.bean.DrawObj;
import com.lanberio.bean.DrawPointBean;
import com.lanberio.bean.DrawTextBean;
import com.lanberio.callback.ClientCallback;
import com.lanberio.callback.DuobeiNativeViewCallback;
import com.lanberio.widget.PPTDraw.PPTDrawView;
import com.lanberio.widget.PPTDraw.PPTPageView;

import java.util.ArrayList;
import java.util.List;

public class DuobeiNativeViewNew extends FrameLayout implements DuobeiNativeViewCallback.DrawViewCallback,
        DuobeiNativeViewCallback.PPTPageCallback {


    private Context context;
    public PPTDrawView mPPTDrawView;
    public PPTPageView mPPTPageView;

    public DuobeiNativeViewNew(Context context) {
        this(context, null);
    }

    public DuobeiNativeViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DuobeiNativeViewNew(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.context = context;
        init();
    }

    /**
     * The page view is added first and the draw view second, so the overlay is drawn on top and is
     * offered touches before the page view. Both fill the frame; the RelativeLayout params are
     * used only for their match-parent width and height, and the overlay's id lets it be found
     * with findViewById.
     */
    private void init() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mPPTPageView = new PPTPageView(context);
        mPPTPageView.setLayoutParams(params);
        addView(mPPTPageView, params);

        mPPTDrawView = new PPTDrawView(context);
        mPPTDrawView.setLayoutParams(params);
        mPPTDrawView.setId(R.id.ppt_drawline_view);
        addView(mPPTDrawView, params);

    }

    /**
     * Hands the callback to the overlay, which sends each finished student stroke through it.
     */
    public void setClientCallback(ClientCallback cb) {
        mPPTDrawView.setClientCallback(cb);
    }

    @Override
    public void drawclean() {
        mPPTDrawView.drawclean();
    }

    @Override
    public void drawLine(ArrayList<DrawPointBean> pointList, int color) {
        mPPTDrawView.drawLine(pointList, color);
    }

    @Override
    public void drawText(DrawTextBean drawTextBean) {
        mPPTDrawView.drawText(drawTextBean);
    }

    @Override
    public void draw(List<DrawObj> drawObjsList) {
        mPPTDrawView.draw(drawObjsList);
    }

    @Override
    public void canClientDraw(boolean clientDraw) {
        mPPTDrawView.canClientDraw(clientDraw);
    }

    /**
     * The overlay releases its resources but its reference is kept, while the page view field is
     * set to null; after this, methods that forward to mPPTPageView, such as slideChange or
     * setImageURI, must not be called.
     */
    @Override
    public void onDestory() {
        if (mPPTDrawView != null) {
            mPPTDrawView.onDestory();
        }

        if (mPPTPageView != null) {
            mPPTPageView = null;
        }

    }

    @Override
    public void setWatermarkContent(String content, int intervalMs) {
        mPPTDrawView.setWatermarkContent(content, intervalMs);
    }

    /**
     * Page view first, then the overlay, which clears the remote strokes for the new slide.
     */
    @Override
    public void slideChange(int currPage, String curTime) {
        mPPTPageView.slideChange(currPage, curTime);
        mPPTDrawView.slideChange(currPage, curTime);

    }

    @Override
    public Paint getWatermarkPaint() {

        return mPPTDrawView.getWatermarkPaint();
    }

    @Override
    public void setWatermarkPaint(Paint paint) {
        mPPTDrawView.setWatermarkPaint(paint);

    }

    @Override
    public void pptChanged(int seqid, String curTime) {
        mPPTPageView.pptChanged(seqid, curTime);
        mPPTDrawView.pptChanged(seqid, curTime);

    }

    @Override
    public void playFinish(String curTime) {
        mPPTPageView.playFinish(curTime);
        mPPTDrawView.playFinish(curTime);
    }

    @Override
    public void setInitImageURI(String imgPath) {
        mPPTPageView.setInitImageURI(imgPath);
    }

    @Override
    public void initPlayer(String sessionId, String width, String height, String curTime) {
        mPPTPageView.initPlayer(sessionId, width, height, curTime);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mPPTPageView.setImageBitmap(bitmap);
    }

    /**
     * Returns null once onDestory has run.
     */
    @Override
    public PPTPageView getPPTView() {
        return mPPTPageView;
    }

    @Override
    public PPTDrawView getmPPTDrawView() {
        return mPPTDrawView;
    }

    @Override
    public void setImageURI(Uri uri) {
        mPPTPageView.setImageURI(uri);

    }

    /**
     * Detaching triggers the full teardown, so reattaching the same instance does not bring back
     * the overlay's drawing state.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestory();
    }

}
