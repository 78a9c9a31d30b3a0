/*
 * Contract from the engine to Java, covering messages, status codes, audio and video playback and
 * capture, slides and drawing, room membership and playback timing. Players are created per uid
 * and return an int handle, which later push and destroy calls pass back.
 */
package com.lanberio.callback;

import com.lanberio.bean.DrawTextBean;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 引擎（DBYSDK）回调到 Java 层的接口，运行在引擎线程。
 * 回放时间单位为毫秒；聊天消息的键见 {@link com.lanberio.util.PlayerUtils#getChatBeanArray}。
 */
public interface DBCallback {
    /**
     * Each message is a map of byte[] values; the flag separates history messages from new ones.
     */
    void showMessage(ArrayList<HashMap<String, byte[]>> messages, boolean isHistoryMsg);

    void statusCode(int statusCode);

    void statusCode(int code, String errmsg);

    void clientkickOff();

    /**
     * Returns the handle for this uid's PCM player; pushPcmData and destroyPcmPlayer take it back.
     */
    int initAudioPcm(String uid);

    int pushPcmData(int handle, byte[] audiodata, int len);

    void destroyPcmPlayer(int handle);

    int initVideoPlay(String uid);

    /**
     * Planar form: separate Y, U and V buffers plus the frame size.
     */
    void pushVideoDatabuffer(int handle, ByteBuffer buffersY, ByteBuffer buffersU, ByteBuffer buffersV, int len, int width, int height);

    @Deprecated
    void pushVideoDatabuffer(int handle, ByteBuffer videodata, int len, int w, int h);

    void destroyVideoPlayer(int handle);

    void initPPT(String uuid, int slideCount, int pageID);

    void pptSlideChange(int pageID);

    void drawLine(HashMap<String, String> pline);

    void drawText(DrawTextBean dtb);

    void presentationClean();

    void presentationSlideScroll(double dPercent);

    void presentationOff();

    String initVideoRecord();

    void destoryVideoRecord();

    String initRecordPcm();

    void destroyRecordPcm();

    /**
     * Local capture frames, in the same Y, U and V buffer layout as remote video.
     */
    void pushLocalVideoDatabuffer(int handle, ByteBuffer buffers, ByteBuffer buffersU, ByteBuffer buffersV, int len, int w, int h);

    void clientOnline(String uid, String info, int roleType);

    void clientOffline(String uid);

    void clientDownHand(String uid);

    void teacherStatus(boolean online, String name);

    void onlineUsers(int size);

    void initRoomActivityPolicy(HashMap<String, String> policy);

    void clientCanChat(boolean canChat);

    void clientBroadcast(HashMap<String, String> broadcast);

    void requestStudentOpenCamera(String teacherId);

    void setMicAuditReqCallback(boolean on, int currentPersons);

    void totalTimeCallBack(long total);

    void durationCallBack(long current);

    void playEndCallBack();

    void startTimestampCallBack(long timestamp);
}
