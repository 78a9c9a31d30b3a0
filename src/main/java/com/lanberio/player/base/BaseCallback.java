/*
 * Events shared by the live and playback players: connection state, status codes, being kicked
 * off, page changes, and chat as single messages, as batches or as a clear.
 */
package com.lanberio.player.base;

import com.lanberio.bean.ChatBean;

import java.util.ArrayList;

/**
 * 直播和回看共有的回调
 */
public interface BaseCallback {
    void networkNotConnected();

    void connected();

    void connectFail(String message);

    void statusCode(int code, String message);

    void kickoff();

    void pptMessage(int currentPage, int totalPage);

    void handleContent(ChatBean chatBean);

    void handleContent(ArrayList<ChatBean> chatBeans);

    void handleClearChat();
}
