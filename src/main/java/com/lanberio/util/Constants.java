/*
 * Central SDK settings. setServer derives each service URL from one server root, also updates
 * LanbeRioClient.BASE_URL, and rebuilds GlobalConfigure so that each of its lists holds the single
 * derived URL. The static block runs setServer at class load with the system property wanli.api,
 * or a loopback address when that property is unset, so the URL fields are filled before
 * DBYHelper.init.
 */
package com.lanberio.util;

import com.lanberio.configure.URLBean;

/**
 * SDK 常量。服务器地址由应用在 DBYHelper.init 时给出（与应用相同的设置），
 * 之前默认为系统属性 wanli.api 或本机后台。
 */
public class Constants {
    /** 回看url的前缀（不以"/"结尾） */
    public static String PLAYBACK_URL;
    /** 邀请码获取认证信息（POST code, nickname） */
    public static String AUTHINFOBASEURL;
    public static String LOG_UPLOAD_URL;
    /** PPT 图片服务器（后接 docUuid/slide-N.jpg） */
    public static String IMAGE_URL_HEADER_1;
    /** PPT 源站 */
    public static String RESOUCE_PPT_URL;
    /** 每个房间的回看索引文件名 */
    public static final String ONLINE_PLAY_BACK_LAST_NAME = "playback_index.dat";
    /** 索引文件临时下载目录（接在外部缓存目录之后），也是临时文件名 */
    public static final String ONLINE_PLAY_BACK_LOGPATH_TEMP_SHORT = "/dbytemp";
    /** 索引文件保存目录（接在外部缓存目录之后，再接房间号） */
    public static final String ONLINE_PLAY_BACK_LOGPATH_PRIVATE = "/dbyplayback/";
    public static final String STUDENT_OPEN_CAMERA = "STUDENT_OPEN_CAMERA";
    public static final String DOWNHAND = "DOWN_HAND";

    public static com.lanberio.configure.GlobalConfigure GlobalConfigure;
    /**
     * Package-private root that LanbeRioClient reads to build its initial BASE_URL.
     */
    static String server;

    static {
        setServer(System.getProperty("wanli.api", "http://127.0.0.1:8866/"));
    }

    /**
     * @param base 服务器根地址，以"/"结尾
     */
    public static void setServer(String base) {
        server = base;
        PLAYBACK_URL = base + "playback";
        AUTHINFOBASEURL = base + "authinfo";
        LOG_UPLOAD_URL = base + "log/upload";
        IMAGE_URL_HEADER_1 = base + "ppt/";
        RESOUCE_PPT_URL = base + "ppt/";
        LanbeRioClient.BASE_URL = base + "lanberio/";
        // A new instance replaces the previous one, so earlier lines are discarded rather than
        // appended to.
        GlobalConfigure = new com.lanberio.configure.GlobalConfigure();
        GlobalConfigure.comon.PLAYBACK_URL.add(new URLBean(PLAYBACK_URL));
        GlobalConfigure.comon.API_AUTHINFO.add(new URLBean(AUTHINFOBASEURL));
        GlobalConfigure.comon.PPT_SLIDE_URL.add(new URLBean(IMAGE_URL_HEADER_1));
    }
}
