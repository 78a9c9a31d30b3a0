/*
 * Names the keys of per-room policy settings and keeps their values in a shared static string map;
 * at first the map holds only the on-air student limit, at its default.
 */
package com.lanberio.util;

import java.util.HashMap;

/**
 * 房间策略配置配置
 */
public final class RoomPolicyConfig {

    public static final String ANNOUNCE_CONTENT = "announceContent";

    /**
     * Stored as the string "3" under studentOnAirLimit, because every map value is a String;
     * readers must parse it back into an int.
     */
    private static final int MAX_STUDENT_ONAIR_LIMIT_DEFAULT = 3;
    /**
     * 允许上麦最大人数
     */
    public static final String MAX_STUDENT_ONAIR_LIMIT = "studentOnAirLimit";
    /**
     * 配置点赞功能(布尔值)
     */
    public static final String DENY_APPLAUD = "denyApplaud";
    /**
     * 配置翻页功能(布尔值)
     */
    public static final String DENY_PAGE_TURNING = "denyPageTurning";
    /**
     * 配置白板属性：是否拥有画线权限（布尔值）
     */
    public static final String DENY_DRAW = "denyDraw";
    /**
     * 配置课件：是否允许打开文件（布尔值）
     */
    public static final String DENY_OPEN_FILE = "denyOpenFile";
    /**
     * 配置聊天功能：发言频率(整型值，单位：每X秒一条消息，0:无限制)
     */
    public static final String SEND_CHAT_RATE = "sendChatRate";
    /**
     * 配置聊天功能：禁止公聊功能
     */
    public static final String DENY_PUBLIC_CHAT = "denyPublicChat";
    /**
     * 配置聊天功能：禁止私聊功能
     */
    public static final String DENY_PRIVATE_CHAT = "denyPrivateChat";
    /**
     * 配置聊天功能：禁止URL
     */
    public static final String DENY_URL_IN_CHAT_MESSAGE = "denyUrlInChatMessage";
    /**
     * 配置在线人数：是否可以获取在线人数列表
     */
    public static final String DENY_ONLINE_NUMBER = "denyOnlineNumber";
    /**
     * 配置视频位置（布尔值）:
     */
    public static final String VIDEO_POSTION = "videoPosition";

    /**
     * 配置举手功能
     */
    public static final String DENY_RAISE_HAND = "denyRaiseHand";

    /**
     * A plain static HashMap shared by all callers, with no locking. Keys other than
     * studentOnAirLimit stay unset until something puts a value, so looking them up returns null.
     */
    public static HashMap<String, String> configMap = new HashMap<>();

    static {
        configMap.put(MAX_STUDENT_ONAIR_LIMIT, String.valueOf(MAX_STUDENT_ONAIR_LIMIT_DEFAULT));
    }

}
