/*
 * ImageView for one PPT page. Most lifecycle hooks only clear the image, and images arrive through
 * ImageLoader, setInitImageURI or loadFromInternet.
 */
package com.lanberio.widget.PPTDraw;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * PPT 页面图片，由 ImageLoader 按页加载
 */
public class PPTPageView extends ImageView {

    public PPTPageView(Context context) {
        super(context);
        // 按图片比例铺满宽度，高度随之而定（滚动容器不限高度）
        setAdjustViewBounds(true);
    }

    /** 新页面的图片由 ImageLoader 加载，这里无需处理 */
    public void slideChange(int currPage, String curTime) {
    }

    public void pptChanged(int seqid, String curTime) {
        slideChange(seqid, curTime);
    }

    public void playFinish(String curTime) {
        setImageDrawable(null);
    }

    public void setInitImageURI(String imgPath) {
        setImageURI(Uri.parse(imgPath));
    }

    /** 新的课堂开始，清除上一次的页面 */
    public void initPlayer(String sessionId, String width, String height, String curTime) {
        // All arguments are ignored; only the previous page image is cleared.
        setImageDrawable(null);
    }

    public void loadFromInternet(String url) {
        // Picasso loads asynchronously and sets the image when the load finishes; a later load
        // into the same view replaces one still pending.
        Picasso.with(getContext()).load(url).into(this);
    }
}
