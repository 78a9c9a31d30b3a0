/*
 * Receives the full chat list after each change, so the list can be redrawn whole.
 */
package com.lanberio.callback;

import com.lanberio.bean.ChatBean;

import java.util.ArrayList;

/**
 * 聊天列表刷新：每次回调完整的聊天列表
 */
public interface ChatMsgRefreshCallback {
    void refreshChatMsg(ArrayList<ChatBean> allChatMsg);
}
