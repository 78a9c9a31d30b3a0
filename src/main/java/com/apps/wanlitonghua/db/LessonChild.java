/*
 * A LitePal record of one cached lesson video, linked to its course by lessonId. It stores size,
 * title, teacher, type, room id, file path and times. sizes, title, childId, roomId and filePath
 * have getters, while teacher, type, lessonId and times can only be set here.
 */
package com.apps.wanlitonghua.db;

import org.litepal.crud.DataSupport;

/**
 * 已缓存的课时视频，按课时 id (childId) 一行；lessonId 为所属课程
 */
public class LessonChild extends DataSupport {

    /**
     * Kept as text, so the size is stored exactly as given, not as a number.
     */
    private String sizes;
    private String title;
    private String teacher;
    private String type;
    private String lessonId;
    private String childId;
    private String roomId;
    private String filePath;
    private String times;

    public String getSizes() {
        return sizes;
    }

    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
