package com.lanberio.util;

/**
 * 课程离线包地址：BASE_URL + roomId + ".zip"（随 {@link Constants#setServer(String)} 更新）
 */
public class LanbeRioClient {
    public static String BASE_URL = Constants.server + "lanberio/";
}
