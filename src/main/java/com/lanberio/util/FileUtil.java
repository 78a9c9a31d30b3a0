/*
 * File helpers for downloads and offline packages: saving an OkHttp body, reading a version tag,
 * copying, recursive deletion and unzipping, all sharing one buffered copy loop.
 */
package com.lanberio.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Response;

public class FileUtil {

    /** 把响应体写入文件，成功返回 true */
    public static boolean wiriteFile(File file, Response response) {
        // try-with-resources closes both the body stream and the file even when copying fails, and
        // any IOException yields false.
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 下载内容的版本标记：ETag，没有时用 Last-Modified */
    public static String getTag(Response response) {
        String tag = response.header("ETag");
        // If neither header is present, String.valueOf turns the null into the text "null".
        return tag != null ? tag : String.valueOf(response.header("Last-Modified"));
    }

    public static void fileCopy(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
        }
    }

    /** 删除文件或整个目录 */
    public static boolean deleteFile(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File f) {
        // Children are deleted first because File.delete fails on a non-empty directory. listFiles
        // returns null for plain files and missing paths, which ends the recursion. Only the
        // top-level result is returned.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        return f.delete();
    }

    /** 把 zip 解压到目录下 */
    public static void unzip(File zip, File dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                File f = new File(dir, e.getName());
                if (e.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                // Creates missing parent folders, since an entry may appear without a directory
                // entry of its own.
                f.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(f)) {
                    // copy stops at the end of the current entry, because ZipInputStream reports
                    // end of stream separately for each entry.
                    copy(in, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }
}
