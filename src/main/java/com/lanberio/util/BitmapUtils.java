package com.lanberio.util;

public class BitmapUtils {
    /**
     * PPT 图片由 ImageLoader 以 NO_CACHE/NO_STORE 加载，SDK 不缓存位图，这里没有需要释放的内容
     */
    public static void cleanBitmap() {
    }
}
