/*
 * Holds the answers of the current practice session in one instance that screens reach through
 * getInstance(). Each answer is a map with the keys id and ans in datas, and that list is handed
 * out by reference, so callers add and clear entries on it directly. The practice id, start and
 * end times, keys and lmname are plain fields. type is static, so it is shared by the class as a
 * whole.
 */
package com.apps.wanlitonghua.adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 本次练习的答题记录：题库或试卷 id、起止时间，每题一项 {id: 题目 id, ans: 答案}，ans 为 "99" 表示未作答
 */
public class Singleton {
    /**
     * Created when the class loads, so getInstance() never returns null and needs no locking.
     */
    private static Singleton instance = new Singleton();
    /** "1"：题库练习 (SubjectZdTkuActivity)，其他：SubjectZdActivity */
    private static String type;

    private List<Map<String, String>> datas = new ArrayList<>();
    private String id;
    private String startTime;
    private String endTime;
    private String keys;
    private String lmname;

    public static Singleton getInstance() {
        return instance;
    }

    public static String getType() {
        return type;
    }

    public static void setType(String type) {
        Singleton.type = type;
    }

    public List<Map<String, String>> getDatas() {
        return datas;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public String getLmname() {
        return lmname;
    }

    public void setLmname(String lmname) {
        this.lmname = lmname;
    }
}
