/*
 * Mutable public fields for the raise-hand request result, the uid and the state.
 */
package com.lanberio.bean;

/**
 * 举手状态：raiseHandServer2ClientState -1 已举手待处理，2 已开摄像头，0 已开麦克风
 */
public class RaiseHandBean {
    public boolean raiseHand2ServerResult;
    public String raiseHandUid;
    public int raiseHandServer2ClientState;
}
