/*
 * Public fields mirror the broadcast JSON, with the nested extra object as its own class.
 */
package com.lanberio.bean;

/**
 * 连麦广播：{"t":"TEACHER_INVITE|TEACHER_KICK_OUT","extra":{"toUid":"..","kickOutReason":".."}}
 */
public class WebrtcAudioBean {
    public String t;
    public Extra extra;

    public static class Extra {
        public String toUid;
        public String kickOutReason;
    }
}
