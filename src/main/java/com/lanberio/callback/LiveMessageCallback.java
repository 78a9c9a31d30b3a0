/*
 * Live-class events for the app: loading, teacher presence, the online user count, the start,
 * update, end and close of a vote, and announcements. These come on top of the shared BaseCallback
 * events.
 */
package com.lanberio.callback;

import com.lanberio.player.base.BaseCallback;

import org.json.JSONObject;

/**
 * 直播消息回调
 */
public interface LiveMessageCallback extends BaseCallback {
    void loading();

    void teacherOnline();

    void onlineUserCount(int count);

    /**
     * @param questionType {@link com.lanberio.type.QuestionType#questionMap} 中的题型
     */
    void voteStart(String questionType);

    void voteInfo(JSONObject voteResult);

    void voteEnd();

    void voteClose();

    void handleAnnounceMessage(String content);
}
