/*
 * Player view for live sessions. It keeps the LivePlayer passed to setPlayer, registers it as the
 * overlay's client callback, and on each configuration change tells it whether the screen is
 * landscape.
 */
package com.lanberio.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.lanberio.player.LivePlayer;
import com.lanberio.player.base.BasePlayer;
import com.lanberio.player.base.BasePlayerView;

public class LivePlayerView extends BasePlayerView {

    public LivePlayerView(Context context) {
        this(context,null);
    }

    private LivePlayer mLivePlayer;

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPlayer(BasePlayer player) {
        // The cast requires a LivePlayer; any other BasePlayer throws ClassCastException.
        mLivePlayer = (LivePlayer) player;
        if (mDuobeiNativeViewNew != null){
            mDuobeiNativeViewNew.setClientCallback(mLivePlayer);
        }
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        if (mLivePlayer != null){

            // Any orientation other than landscape, including undefined, is reported as not
            // landscape; changes arriving before setPlayer are ignored.
            if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
                mLivePlayer.isLand(true);
            }else{
                mLivePlayer.isLand(false);
            }
        }

    }
}
