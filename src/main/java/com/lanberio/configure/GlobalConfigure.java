/*
 * Groups server line lists for playback downloads, the auth-info API and PPT slide images.
 * Constants.setServer creates a fresh instance with one URLBean in each list.
 */
package com.lanberio.configure;

import java.util.ArrayList;

/**
 * 全局线路配置：回放下载线路、认证接口、PPT图片服务器
 */
public class GlobalConfigure {
    public Comon comon = new Comon();

    public static class Comon {
        public ArrayList<URLBean> PLAYBACK_URL = new ArrayList<>();
        public ArrayList<URLBean> API_AUTHINFO = new ArrayList<>();
        public ArrayList<URLBean> PPT_SLIDE_URL = new ArrayList<>();
    }
}
