/*
 * Global, mutable values shared by the whole app: the API base address, the stored login fields
 * and switches for the course page.
 */
package com.apps.wanlitonghua.util;

/**
 * 全局常量与登录信息
 */
public class Constant {
    /** 接口地址：指向本机的后台 (系统属性 wanli.api 可改) */
    public static String BASE_URL = System.getProperty("wanli.api", "http://127.0.0.1:8866/");
    /**
     * These start as empty strings, not null, so reads never see null unless some code assigns it.
     */
    public static String token = "";
    public static String uid = "";
    public static String nickname = "";
    /** 课程页的分类：0、1 教师资格，2 教师招聘 */
    public static int flag = 0;
    /** 课程页显示电子教材 */
    public static boolean IS_DIANZI = false;
    public static String IS_EDIT_CHANAGE = "";
}
