/*
 * Plays a downloaded course package offline. startPlayback builds the room info and posts the zip
 * path as message 4096 to the async handler from getAsycallback. That handler unzips the package
 * into the cache directory and starts the engine on the extracted files, and the result returns to
 * the main handler as message 313. Engine time and end events are formatted and posted to the main
 * handler; handleMessage then forwards them to the PlaybackMessageCallback and loads slide images
 * from the extracted folder. setPlaybackMessageCallback must be called before startPlayback or
 * play, because both use cb without a null check.
 */
package com.lanberio.player;

import android.content.Context;
import android.os.Message;

import com.lanberio.callback.PlaybackMessageCallback;
import com.lanberio.player.base.BasePlayer;
import com.lanberio.util.CommonUtils;
import com.lanberio.util.FileUtil;
import com.lanberio.util.ImageLoader;
import com.lanberio.util.log.LogUtils;
import com.lanberio.widget.OfflinePlayerView;

import java.io.File;
import java.io.IOException;

/**
 * 离线回放播放器：播放已缓存的课程包 roomId.zip（roomId/room.json 与 PPT 图片）
 */
public class OfflinePlayer extends BasePlayer {
    private OfflinePlayerView mOfflinePlayerView;
    private PlaybackMessageCallback cb;
    private String localDir;

    public OfflinePlayer(Context context, OfflinePlayerView offlinePlayerView) throws Exception {
        super(context);
        setLogType("TYPE_OFFLINE_PLAY : ");
        mOfflinePlayerView = offlinePlayerView;
        setPlayerViewListener(offlinePlayerView);
        init();
        isLive = false;
    }

    public void setPlaybackMessageCallback(PlaybackMessageCallback cb) {
        this.cb = cb;
        setBasecallback(cb);
    }

    /**
     * 解压并播放课程包
     *
     * @param zipPath 课程包路径 filePath + roomId + ".zip"
     */
    public void startPlayback(String zipPath, String roomId) {
        roomInfoBean = new RoomInfoBean.RoomInfoTypeRoomid(null, true, null, null, roomId, 2, null).generateRoomInfoBean();
        cb.loadStart();
        sendAsyThreadMessage(4096, 0, 0, zipPath);
    }

    public void play(boolean isplay) {
        cb.playPuase(isplay);
        // Reports the new state to the callback at once, then queues 4480 (play) or 4469 (pause)
        // for the engine.
        sendAsyThreadMessage(isplay ? 4480 : 4469, 0, 0, null);
    }

    @Override
    public void pause() {
        sendAsyThreadMessage(4389, 0, 0, null);
    }

    @Override
    public void recovery() {
        sendAsyThreadMessage(4387, 0, 0, null);
    }

    @Override
    public void release() {
        // Detaches the engine callback before stopping the engine, so no engine events arrive
        // while the base class and the view are torn down.
        if (sdk != null) {
            sdk.setCallback(null);
            sdk.stopDBYPB();
        }
        super.release();
        if (mOfflinePlayerView != null) {
            mOfflinePlayerView.destory();
            mOfflinePlayerView = null;
        }
        ImageLoader.getinstance().destoryImageLoader();
    }

    private void startLocal(String zipPath) {
        // Each room extracts to its own cache folder. The folder is cleared first so files from an
        // earlier extraction do not mix with the new package.
        File dir = new File(mContext.getCacheDir(), "offline/" + roomInfoBean.getRoomId());
        int result;
        try {
            FileUtil.deleteFile(dir.getAbsolutePath());
            FileUtil.unzip(new File(zipPath), dir);
            localDir = dir.getAbsolutePath() + File.separator;
            // The package holds a folder named after the room, so for roomId r1 the index file is
            // <cache>/offline/r1/r1/room.json.
            sdk.setOnlinePlaylocalPath(localDir + roomInfoBean.getRoomId() + File.separator + "room.json");
            result = sdk.startDBYPBAuthInfo(localDir, 0, 0, 0, null, 0);
        } catch (IOException e) {
            LogUtils.e(logType, "unzip failed " + e);
            // A failed unzip reports code 100001 through the same 313 message as an engine start
            // result.
            result = 100001;
        }
        mHandler.sendMessage2Main(313, result, 0, null);
    }

    @Override
    protected BaseAsyCalback getAsycallback() {
        return new BaseAsyCalback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Queued commands are ignored when there is no engine.
                if (sdk == null) {
                    return false;
                }
                switch (msg.what) {
                    case 4096:
                        startLocal((String) msg.obj);
                        break;
                    case 4469:
                        sdk.onlineplaybackpause();
                        break;
                    case 4480:
                        sdk.onlineplaybackplay();
                        break;
                    case 4389:
                        sdk.pausePBApi();
                        break;
                    case 4387:
                        sdk.recoveryPBApi();
                        break;
                    default:
                        break;
                }
                return true;
            }
        };
    }

    @Override
    public void totalTimeCallBack(long time) {
        // long2TimeString formats the milliseconds before they go to the main handler; for
        // example, 83000 becomes 01:23.
        post(290, CommonUtils.long2TimeString(time));
    }

    @Override
    public void durationCallBack(long time) {
        post(289, CommonUtils.long2TimeString(time));
    }

    @Override
    public void playEndCallBack() {
        post(263, null);
    }

    private void post(int what, Object obj) {
        // Drops the event when no main handler exists.
        if (mHandler != null) {
            mHandler.sendMessage2Main(what, 0, 0, obj);
        }
    }

    /**
     * 页面图片从解压目录加载，其余消息交给基类
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                // The uuid must be stored before showSlide, which builds the image path from it.
                // arg2 is the current page and arg1 the page count, matching
                // pptMessage(currentPage, totalPage).
                mUuid = (String) msg.obj;
                showSlide(msg.arg2);
                cb.pptMessage(msg.arg2, msg.arg1);
                break;
            case 6:
                showSlide(msg.arg1);
                break;
            case 290:
                cb.getTotalTime((String) msg.obj);
                break;
            case 289:
                cb.currentTime((String) msg.obj);
                break;
            case 263:
                mOfflinePlayerView.getDuobeiDrawView().playFinish("0");
                cb.playFinish();
                break;
            case 313:
                disposeStatucode(msg.arg1);
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    private void showSlide(int page) {
        mOfflinePlayerView.presentationClean();
        // Loads the page from the extracted folder; for example, page 3 of document d1 is
        // <localDir>d1/slide-3.jpg.
        ImageLoader.getinstance().setImageAndUrl(mOfflinePlayerView.getDuobeiPPTView().getPPTView(),
                localDir + mUuid + "/slide-" + page + ".jpg").loadLocalImage();
    }

    @Override
    protected void startDBYSuccess() {
        // Empties any chat held by chatModule once the engine start succeeds.
        if (chatModule != null) {
            chatModule.clear();
        }
    }
}
