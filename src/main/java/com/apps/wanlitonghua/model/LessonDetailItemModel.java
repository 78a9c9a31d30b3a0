/*
 * Plain holder for one timetable row, all values Strings with getters and setters; yimai and
 * shixue can be set but are not read back through this class.
 */
package com.apps.wanlitonghua.model;

/**
 * One row of the timetable on the course detail screen.
 */
public class LessonDetailItemModel {

    private String id;
    private String title;
    /**
     * Start and end times are kept as the text received; any formatting is left to the caller.
     */
    private String startTime;
    private String endTime;
    /** The course's yimai flag: "1" when bought. */
    private String yimai;
    private String roomId;
    private String shixue;
    /** "live" for a live lesson. */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void setYimai(String yimai) {
        this.yimai = yimai;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setShixue(String shixue) {
        this.shixue = shixue;
    }

    /**
     * Compare with "live" to tell a live lesson from the others.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
