/*
 * Maps classroom event name strings to integer codes in one shared static map, which is filled
 * once when the class is first initialized.
 */
package com.lanberio.type;

import android.support.v4.util.ArrayMap;

public class ClassRoomEventType {


    public static ArrayMap<String, Integer> eventMap = new ArrayMap<>();

    public static final String TEACHER_HANDED_FINISH_CLASS="CIO";
    static {
        eventMap.put("V_START", 35);
        eventMap.put("V_END", 36);
        eventMap.put("VOTE", 38);
        eventMap.put("V_CLOSE", 37);
        eventMap.put(TEACHER_HANDED_FINISH_CLASS,85);
    }
}
