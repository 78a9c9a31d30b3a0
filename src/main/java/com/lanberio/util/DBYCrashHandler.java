/*
 * Uploads a log by HTTP POST as a single URL-encoded form field, and throws IOException on any
 * reply other than 200.
 */
package com.lanberio.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class DBYCrashHandler {
    /** 以表单 name=content POST 上传日志 */
    public static void uploadFile(String url, String name, String content) throws IOException {
        // Blocking network I/O; Android rejects network calls on the main thread, so call this
        // from a worker thread.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setConnectTimeout(8000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                // Only the value is URL-encoded; the field name is written as given.
                out.write((name + "=" + URLEncoder.encode(content, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("upload " + connection.getResponseCode());
            }
        } finally {
            connection.disconnect();
        }
    }
}
