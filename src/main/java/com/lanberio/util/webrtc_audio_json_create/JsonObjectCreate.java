/*
 * Builds and reads small JSON signalling messages. Accept and refuse replies share getStudentJson,
 * and two fields of a kick-out message are read through JsonUtils.
 */
package com.lanberio.util.webrtc_audio_json_create;

import com.lanberio.util.JsonUtils;
import com.google.gson.JsonObject;

public class JsonObjectCreate {

    private static final String TYPE = "t";
    private static final String EXTRA = "extra";

    public static String getStudentAcceptJson(String userName) {
        return getStudentJson(userName, true);
    }


    public static String getStudentRefuseJson(String userName) {
        return getStudentJson(userName, false);
    }

    /**
     * Returns the kickOutReason field of the given JSON text; get2BeKickedoutUid reads toUid the
     * same way.
     */
    public static String getKickoutType(String kickoutMeassage){
        return JsonUtils.getJsonObjectValue(kickoutMeassage,"kickOutReason");
    }

    public static String get2BeKickedoutUid(String kickoutMeassage){
        return JsonUtils.getJsonObjectValue(kickoutMeassage,"toUid");
    }

    /**
     * With userName testuser and allow true this yields
     * {"t":"STUDENT_ACCEPT","extra":{"userName":"testuser"}}; allow false gives STUDENT_REFUSE
     * instead.
     */
    private static String getStudentJson(String userName, boolean allow) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(TYPE, allow ? "STUDENT_ACCEPT" : "STUDENT_REFUSE");

        JsonObject extraObject = new JsonObject();
        extraObject.addProperty("userName", userName);

        jsonObject.add(EXTRA, extraObject);

        return jsonObject.toString();
    }


    /**
     * Prints both reply forms for a sample user, each prefixed with its type label.
     */
    public static void main(String[] args) {

        System.out.println("STUDENT_ACCEPT" + getStudentAcceptJson("testuser"));
        System.out.println("STUDENT_REFUSE" + getStudentRefuseJson("testuser"));
    }
}
