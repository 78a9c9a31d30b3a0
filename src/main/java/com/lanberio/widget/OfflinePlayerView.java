/*
 * Player view for recorded playback with two setup helpers: one sets the root layout background
 * from a resource, and one shows a default pre-class slide, loaded from a URL when one is given
 * and from a drawable otherwise.
 */
package com.lanberio.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lanberio.player.base.BasePlayerView;

public class OfflinePlayerView extends BasePlayerView {
    public OfflinePlayerView(Context context) {
        this(context,null);
    }

    public OfflinePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }




    /**
     * 设置背景图
     *
     */
    @Override
    public void setPlayerBackground(int beforeVodResid) {
        // Does nothing when the root layout is absent.
        if (mRootlayout!= null){
            mRootlayout.setBackgroundResource(beforeVodResid);
        }
    }


    /**
     * 设置上课前默认的PPT：有地址时加载网络图片，否则使用资源背景
     */
    public void setBeforePpt(String beforedefaultppt , int drawable) {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the drawable.
        if(!TextUtils.isEmpty(beforedefaultppt)){
            mDuobeiNativeViewNew.getPPTView().loadFromInternet(beforedefaultppt);
        }else{
            mDuobeiNativeViewNew.getPPTView().setBackgroundResource(drawable);
        }
    }
}
