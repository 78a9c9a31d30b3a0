/*
 * Names two broadcast events and keeps a shared static map from each name to its integer code,
 * filled once at class initialization.
 */
package com.lanberio.type;

import android.support.v4.util.ArrayMap;

public class WebrtcBroadcastEventType {

	public static final String TYPE_TEACHER_INVITE = "TEACHER_INVITE";//老师请求连麦学生
	public static final String TYPE_TEACHER_KICK_OUT = "TEACHER_KICK_OUT";//老师踢出连麦学生
	public static ArrayMap<String, Integer> eventMap = new ArrayMap<>();
	static {
		eventMap.put(TYPE_TEACHER_INVITE, 86);
		eventMap.put(TYPE_TEACHER_KICK_OUT, 87);
	}


}
