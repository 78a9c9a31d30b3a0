/*
 * Converts engine data for the players: raw chat maps into ChatBean lists, JSON payloads for
 * camera and hand-down messages, running vote tallies, and point lists into flat float arrays for
 * line drawing.
 */
package com.lanberio.util;

import com.lanberio.bean.ChatBean;
import com.lanberio.bean.DrawPointBean;
import com.lanberio.util.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PlayerUtils {
    /** 引擎聊天消息的键，值均为 UTF-8 文本 */
    public static final String CHAT_NAME = "name", CHAT_ROLE = "role", CHAT_TEXT = "text", CHAT_TIME = "time";

    public static ArrayList<ChatBean> getChatBeanArray(ArrayList<HashMap<String, byte[]>> messages) {
        ArrayList<ChatBean> beans = new ArrayList<>();
        // A null list gives an empty result, not null.
        if (messages == null) {
            return beans;
        }
        for (HashMap<String, byte[]> m : messages) {
            // Missing fields decode as empty text, which then defaults to role 2 and time 0. A
            // role or time that is present but not numeric throws NumberFormatException.
            String role = text(m, CHAT_ROLE), time = text(m, CHAT_TIME);
            beans.add(new ChatBean(text(m, CHAT_NAME), role.isEmpty() ? 2 : Integer.parseInt(role),
                    text(m, CHAT_TEXT), time.isEmpty() ? 0 : Long.parseLong(time), false));
        }
        return beans;
    }

    private static String text(HashMap<String, byte[]> m, String key) {
        byte[] b = m.get(key);
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    /** 老师和学生可以发送音视频 */
    public static boolean checkSendAV(int role) {
        return role == 1 || role == 2;
    }

    public static String setSendMyCameraJson(String teacherId, int state) {
        JSONObject json = new JSONObject();
        try {
            json.put("teacherId", teacherId);
            json.put("state", state);
        } catch (JSONException e) {
            LogUtils.e("setSendMyCameraJson", e.toString());
        }
        // If a put fails, whatever was already added is still returned as text.
        return json.toString();
    }

    public static String getDownHandStr(String uid) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
        } catch (JSONException e) {
            LogUtils.e("getDownHandStr", e.toString());
        }
        return json.toString();
    }

    /**
     * 把一次投票更新（各选项新增的票数）累加到当前结果中，返回累加后的结果
     */
    public static JSONObject processVoteInfo(JSONObject vote, JSONObject result) {
        // Accumulates into result in place and returns it. A null result starts a new object, and
        // a null vote returns result unchanged.
        if (result == null) {
            result = new JSONObject();
        }
        if (vote == null) {
            return result;
        }
        try {
            Iterator<String> keys = vote.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = vote.get(key);
                if (value instanceof Number) {
                    // Numbers are added to the existing count, taken as 0 when absent: result
                    // {A:3} plus vote {A:2,B:1} gives {A:5,B:1}. Any other value replaces the
                    // stored one.
                    result.put(key, result.optLong(key) + ((Number) value).longValue());
                } else {
                    result.put(key, value);
                }
            }
        } catch (JSONException e) {
            LogUtils.e("processVoteInfo", e.toString());
        }
        return result;
    }

    /** 点列表展开为 x0,y0,x1,y1...；不足两个点时返回 null */
    public static float[] changeLine(ArrayList<DrawPointBean> points) {
        if (points == null || points.size() < 2) {
            return null;
        }
        // Two floats per point, so three points give a six-element array.
        float[] line = new float[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            line[2 * i] = points.get(i).getX();
            line[2 * i + 1] = points.get(i).getY();
        }
        return line;
    }
}
