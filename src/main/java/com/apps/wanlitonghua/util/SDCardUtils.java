/*
 * Each call re-runs mkdirs on the lanberio folder, which does nothing if it already exists, before
 * returning the storage root.
 */
package com.apps.wanlitonghua.util;

import android.os.Environment;

import java.io.File;

public class SDCardUtils {
    /** 外部存储根目录，以 "/" 结尾，其下的 lanberio/ 已建好 */
    public static String getSDCardPath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        new File(path + "lanberio").mkdirs();
        return path;
    }
}
