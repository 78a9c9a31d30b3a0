// Stand-in for Aria (old API): the state of one download as its listeners read it (progress, speed, size, path, url).
package com.arialyy.aria.core.download;

import java.util.Locale;

public class DownloadTask {

    private final String url;
    private final String path;
    volatile long fileSize = -1;
    volatile long currentProgress;
    volatile long speed;

    DownloadTask(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public String getKey() {
        return url;
    }

    public String getDownloadPath() {
        return path;
    }

    public int getPercent() {
        return fileSize > 0 ? (int) (currentProgress * 100 / fileSize) : 0;
    }

    /** Bytes per second, e.g. "512.00kb/s". */
    public String getConvertSpeed() {
        return format(speed) + "/s";
    }

    /** The whole file's size, e.g. "1.50mb". */
    public String getConvertFileSize() {
        return format(Math.max(fileSize, 0));
    }

    private static String format(long bytes) {
        String[] units = {"b", "kb", "mb", "gb", "tb"};
        double size = bytes;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }
}
