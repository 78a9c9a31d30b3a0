/*
 * Holds the parameters for entering a room and produces them in four ways, one per nested class:
 * by invite code, by enter-room URL, by a JSON auth-info string, or by explicit room id with
 * partner and key data. The constructor is private, so instances come from the nested classes'
 * generateRoomInfoBean methods. Each of these copies its own subset of fields and sets
 * enterRoomWay to 1 to 4. Callers can then adjust fields through the setters and use checkParam to
 * test that at least one way of entering is filled in.
 */
package com.lanberio.player;

import android.text.TextUtils;
import android.util.Base64;

import com.lanberio.bean.AuthInfoBean;
import com.lanberio.util.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 进入房间所需要的信息类
 */

public class RoomInfoBean {
    /**
     * Private so that the nested builder classes are the only creators; each of them sets
     * enterRoomWay.
     */
    private RoomInfoBean(){

    }
    private String nickname;
    private boolean roomType1vN = true;
    private String inviteCode;
    private String enterRoomUrl;
    private String uid;
    private String partnerId;
    private String appkey;
    private String roomId;
    /**
     * Defaults to 2; only RoomInfoTypeRoomid overwrites it, so the other three ways keep 2.
     */
    private int roleType = 2;
    private String authInfo;
    /**
     * Defaults to 30 * 1000 = 30000.
     */
    private int timeOut = 30 * 1000;
    private String path;
    private int playMod;
    /**
     * Package-private accessors only; none of the nested classes fill this in.
     */
    private AuthInfoBean authInfoBean;
    /**
     * Set by the nested class that built the bean: 1 invite code, 2 URL, 3 auth info, 4 room id.
     * There is no setter, so it never changes after creation.
     */
    private int enterRoomWay;

    public int getEnterRoomWay() {
        return enterRoomWay;
    }

    public int getPlayMod() {
        return playMod;
    }

    public void setPlayMod(int playMod) {
        this.playMod = playMod;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }


    /**
     * Splits on '=' or '&' and returns the token right after the first one containing "roomId".
     * Example: "h/p?roomId=abc&x=1" splits into ["h/p?roomId", "abc", "x", "1"], so the first
     * token matches, count becomes 1 and the method returns "abc".
     */
    private static String getRoomIdFromUrl(String url){
        String keyWords = "roomId";
        String roomid = null;
        String[] split = url.split("=|&");
        // Ends as the index just past the matching token. If no token matches, it ends equal to
        // split.length.
        int count = 0;
        if (split != null) {
            for (String s : split) {
                count++;
                if (s.contains(keyWords)){
                    break;
                }
            }
            // Gives null when nothing matched, or when the match is the last token with no value
            // after it.
            if (split.length > count){
                roomid = split[count];
            }
        }
        return roomid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isRoomType1vN() {
        return roomType1vN;
    }

    public void setRoomType1vN(boolean roomType1vN) {
        this.roomType1vN = roomType1vN;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getEnterRoomUrl() {
        return enterRoomUrl;
    }

    public void setEnterRoomUrl(String enterRoomUrl) {
        this.enterRoomUrl = enterRoomUrl;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Returns -1 only when every way of entering is unusable: no URL, no invite code, at least one
     * of uid, nickname and roomId empty, and no authInfo. Otherwise it returns 1. Example: uid and
     * nickname set but roomId empty, with the rest empty, gives -1; partnerId and appkey are never
     * checked.
     */
    public int checkParam(){
        if (TextUtils.isEmpty(enterRoomUrl)){
            if (TextUtils.isEmpty(inviteCode)){
                if (TextUtils.isEmpty(uid)||TextUtils.isEmpty(nickname)||TextUtils.isEmpty(roomId)){
                    if (TextUtils.isEmpty(authInfo)){
                        return -1;
                    }
                }
            }
        }

        return 1;
    }

    AuthInfoBean getAuthInfoBean() {
        return authInfoBean;
    }

    void setAuthInfoBean(AuthInfoBean authInfoBean) {
        this.authInfoBean = authInfoBean;
    }

    /**
     * Builds an enterRoomWay 2 bean whose room id is parsed out of the URL.
     */
    public static class RoomInfoTypeURL{
        private String nickname;
        private boolean roomType1vN;
        private String enterRoomUrl;
        public RoomInfoTypeURL(String nickname , boolean roomType1vN , String enterRoomUrl){
            this.nickname = nickname;
            this.roomType1vN = roomType1vN;
            this.enterRoomUrl = enterRoomUrl;
        }

        public RoomInfoBean generateRoomInfoBean(){
            RoomInfoBean roomInfoBean = new RoomInfoBean();
            try {
                // URL-decodes the nickname, so "%20" and '+' become spaces. If the decoding
                // throws, the bean's nickname stays null.
                roomInfoBean.nickname = URLDecoder.decode(nickname, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            roomInfoBean.roomType1vN = roomType1vN;
            roomInfoBean.enterRoomUrl = enterRoomUrl;
            roomInfoBean.enterRoomWay = 2;
            // The room id comes from the roomId query value, or null if the URL has none.
            String roomid = getRoomIdFromUrl(enterRoomUrl);
            roomInfoBean.setRoomId(roomid);

            return roomInfoBean;
        }
    }

    /**
     * Builds an enterRoomWay 3 bean from a JSON auth-info string, parsed once in the constructor.
     */
    public static class RoomInfoTypeAuthinfo{
        private String nickname;
        private boolean roomType1vN;
        private String authInfo;
        private AuthInfoBean authinfoBase;

        public RoomInfoTypeAuthinfo(String nickname , boolean roomType1vN , String authInfo){
            this.nickname = nickname;
            this.roomType1vN = roomType1vN;
            this.authInfo = authInfo;
            // Parses the JSON into AuthInfoBean; the nickname and room id below are both read from
            // its nested auth info.
            authinfoBase = JsonUtils.GsonToBean(authInfo,AuthInfoBean.class);
            // Replaces the nickname argument with the Base64-decoded nickname from the auth info.
            // The bytes are turned into text with the platform default charset.
            this.nickname = new String(Base64.decode(authinfoBase.getAuthInfo().getNickname(), Base64.DEFAULT));
        }

        public RoomInfoBean generateRoomInfoBean(){
            RoomInfoBean roomInfoBean = new RoomInfoBean();
            roomInfoBean.nickname = nickname;
            roomInfoBean.roomType1vN = roomType1vN;
            roomInfoBean.authInfo = authInfo;
            roomInfoBean.enterRoomWay = 3;
            roomInfoBean.roomId = authinfoBase.getAuthInfo().getRoomId();
            return roomInfoBean;
        }
    }

    /**
     * Builds an enterRoomWay 1 bean; its room id stays null.
     */
    public static class RoomInfoTypeInviteCode{
        private String nickname;
        private boolean roomType1vN;
        private String inviteCode;

        public RoomInfoTypeInviteCode(String nickname , boolean roomType1vN , String inviteCode){
            this.nickname = nickname;
            this.roomType1vN = roomType1vN;
            this.inviteCode = inviteCode;
        }

        public RoomInfoBean generateRoomInfoBean(){
            RoomInfoBean roomInfoBean= new RoomInfoBean();
            roomInfoBean.nickname = nickname;
            roomInfoBean.roomType1vN = roomType1vN;
            roomInfoBean.inviteCode = inviteCode;
            roomInfoBean.enterRoomWay = 1;
            return roomInfoBean;
        }
    }

    /**
     * Builds an enterRoomWay 4 bean carrying every id field plus the role type, which replaces the
     * default of 2.
     */
    public static class RoomInfoTypeRoomid{
        private String nickname;
        private boolean roomType1vN;
        private String roomId;
        private String partnerId;
        private String appkey;
        private int roleType;
        private String uid;

        public RoomInfoTypeRoomid(String nickname , boolean roomType1vN , String partnerId ,String appkey , String roomid , int roleType , String uid){
            this.nickname = nickname;
            this.roomType1vN = roomType1vN;
            this.partnerId = partnerId;
            this.appkey = appkey;
            this.roomId = roomid;
            this.roleType = roleType;
            this.uid = uid;
        }

        public RoomInfoBean generateRoomInfoBean(){
            RoomInfoBean roomInfoBean= new RoomInfoBean();
            roomInfoBean.nickname = nickname;
            roomInfoBean.roomType1vN = roomType1vN;
            roomInfoBean.partnerId = partnerId;
            roomInfoBean.appkey = appkey;
            roomInfoBean.roomId = roomId;
            roomInfoBean.roleType = roleType;
            roomInfoBean.uid = uid;
            roomInfoBean.enterRoomWay = 4;
            return roomInfoBean;
        }
    }
}
