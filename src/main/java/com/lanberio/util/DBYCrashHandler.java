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
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setDoOutput(true);
            c.setConnectTimeout(8000);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write((name + "=" + URLEncoder.encode(content, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) {
                throw new IOException("upload " + c.getResponseCode());
            }
        } finally {
            c.disconnect();
        }
    }
}
