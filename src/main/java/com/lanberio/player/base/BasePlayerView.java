/*
 * Shows slide images with drawn strokes in a layout that holds a scroll view and one native view,
 * which serves as both the drawing callback and the page callback. refreshPPT asks the shared
 * ImageLoader for a slide and shows a progress bar. The loader callback registered in the
 * constructor then hides the bar and posts work to the page view that reapplies the stored scroll
 * and redraws strokes, setting pptLoadSuccess. presentationDrawLine sends strokes to one of the
 * two callbacks depending on the isInitPPt flag from the last refresh. destory drops both
 * callbacks and unregisters from the loader.
 */
package com.lanberio.player.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.duobei.dbysdk.R;
import com.lanberio.bean.DrawTextBean;
import com.lanberio.callback.DuobeiNativeViewCallback;
import com.lanberio.util.ImageLoader;
import com.lanberio.widget.DuobeiNativeViewNew;
import com.lanberio.widget.JYScrollView;
import com.lanberio.widget.JYVideoView;

import java.util.ArrayList;

public class BasePlayerView extends RelativeLayout implements PlayerViewListener {
    public DuobeiNativeViewNew mDuobeiNativeViewNew;
    public JYScrollView jyScrollView;
    /**
     * Static, so it is shared by all instances. When false, the two-argument constructor skips
     * initView, leaving the view and callback fields null.
     */
    protected static boolean loadsource = true;
    protected Context mContext;
    protected RelativeLayout mRootlayout;
    protected DuobeiNativeViewCallback.DrawViewCallback drawViewCallback;
    protected DuobeiNativeViewCallback.PPTPageCallback pptPageCallback;
    private ProgressBar load;
    /**
     * Last requested offset on a 640-wide scale, kept so it can be reapplied after a slide
     * finishes loading.
     */
    private double scrollpostion = 0;
    private boolean isInitPPt = false;
    /**
     * Written from the loader callbacks and refreshPPT, and read by presentationDrawLine. volatile
     * makes each write visible to other threads.
     */
    private volatile boolean pptLoadSuccess;

    /**
     * Sets neither mContext nor the layout, nor the loader callback, so the view fields stay null.
     */
    public BasePlayerView(Context context) {
        super(context);
    }

    public BasePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        if (loadsource){
            initView();
        }
        // Registers on the shared ImageLoader singleton; destory passes null here to unregister.
        ImageLoader.getinstance().setImageShowSuccessCallback(new ImageLoader.ImageLoadCallback() {
            @Override
            public void success() {
                load.setVisibility(GONE);
                if (pptPageCallback != null){
                    mRootlayout.setBackgroundColor(Color.BLACK);

                    // Posted to the page view so the scroll and redraw run on its thread after the
                    // image has been shown.
                    pptPageCallback.getPPTView().post(new Runnable() {
                        @Override
                        public void run() {
                            pptScrollpostion();
                            if (pptPageCallback != null &&pptPageCallback.getmPPTDrawView()!= null) {
                                //页面显示后重绘笔迹
                                pptPageCallback.getmPPTDrawView().startRedraw();
                                pptLoadSuccess = true;
                            }
                        }
                    });
                }
            }

            @Override
            public void fail() {
                // Hides the stroke layer of the page, and the flag stays false until a later
                // successful load.
                pptLoadSuccess = false;
                load.setVisibility(GONE);
                pptPageCallback.getmPPTDrawView().setVisibility(GONE);
            }
        });
    }

    /**
     * Both callbacks are the same DuobeiNativeViewNew instance found in the inflated layout.
     */
    private void initView() {
            LayoutInflater.from(mContext).inflate(R.layout.dbsdk_player, this);
                jyScrollView = (JYScrollView) findViewById(R.id.scrollView);
                mRootlayout = (RelativeLayout) findViewById(R.id.rl_live_root);
                mDuobeiNativeViewNew = (DuobeiNativeViewNew) findViewById(R.id.drawView);
                load = (ProgressBar) findViewById(R.id.progress_bar);
                drawViewCallback = mDuobeiNativeViewNew;
                pptPageCallback = mDuobeiNativeViewNew;
                jyScrollView.setFocusable(false);
    }

    public void setPlayer(BasePlayer player) {

    }

    @Deprecated
    public void setVideoView(JYVideoView teacherView, JYVideoView studentView){

    }

    @Override
    public void refreshPPT(String uuid, int index, boolean isInitPPt) {
        pptLoadSuccess = false;
        this.isInitPPt = isInitPPt;
        load.setVisibility(VISIBLE);
        pptPageCallback.getmPPTDrawView().setVisibility(VISIBLE);
        ImageLoader.getinstance().setImageAndUrl(pptPageCallback.getPPTView(), uuid + "/slide-" + index + ".jpg").load();
        pptScroll(0);
    }

    @Override
    public void presentationDrawLine(ArrayList list, int penId) {
        if (!isInitPPt) {
            drawViewCallback.drawLine(list, penId);
        }else{
            pptPageCallback.getmPPTDrawView().drawLine(list, penId,pptLoadSuccess);
        }
    }

    @Override
    public void presentationDrawText(DrawTextBean textBean) {
        drawViewCallback.drawText(textBean);
    }


    @Override
    public void presentationClean() {
        drawViewCallback.drawclean();
    }

    @Override
    public void pptScroll(double position) {
        this.scrollpostion = position;
        pptScrollpostion();
    }

    private void pptScrollpostion() {
        // Positions are on a 640-wide scale. With position 320 and a measured width of 1280, the view
        // scrolls to 640 px; the cast truncates.
        jyScrollView.scrollTo(0, (int) (scrollpostion * jyScrollView.getMeasuredWidth() / 640));
    }

    @Override
    public SurfaceView getDbSurfaceview() {
        return null;
    }

    @Override
    public void setBeforePpt(int placeHolderResid, int errorHolderResid) {
        if (pptPageCallback != null) {
            ImageLoader.getinstance().setImageAndUrl(pptPageCallback.getPPTView(), placeHolderResid, errorHolderResid).loadPlaceHolderImage();
        }
    }

    /**
     * After this, both callbacks are null, and methods that dereference them, such as refreshPPT,
     * presentationDrawLine and setBitmap, expect a non-null callback.
     */
    public void destory() {
        setPlayer(null);
        pptLoadSuccess = false;
        scrollpostion = 0;
        if (mDuobeiNativeViewNew != null){
            mDuobeiNativeViewNew.onDestory();
            mDuobeiNativeViewNew = null;
        }
        if (drawViewCallback != null){
            drawViewCallback = null;
        }
        if (pptPageCallback != null){
            pptPageCallback = null;
        }
        // Clears the shared loader's callback so it no longer refers to this view.
        ImageLoader.getinstance().setImageShowSuccessCallback(null);
    }

    public DuobeiNativeViewCallback.DrawViewCallback getDuobeiDrawView(){
        return drawViewCallback;
    }

    public DuobeiNativeViewCallback.PPTPageCallback getDuobeiPPTView(){
        return pptPageCallback;
    }

    public void setBitmap(Bitmap bitmap) {
        pptPageCallback.setImageBitmap(bitmap);
    }

    public void setPlayerBackground(int background) {
        if (mRootlayout != null)
            mRootlayout.setBackgroundResource(background);
    }

    /**
     * Returns null once destory has cleared the drawing callback.
     */
    public Paint getWatermarkPaint() {
        return this.drawViewCallback != null ? this.drawViewCallback.getWatermarkPaint() : null;
    }

    public void setWatermarkPaint(Paint paint) {
        if (this.drawViewCallback != null) {
            this.drawViewCallback.setWatermarkPaint(paint);
        }
    }
}
