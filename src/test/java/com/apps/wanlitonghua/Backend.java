package com.apps.wanlitonghua;

import static org.junit.Assert.fail;

import android.content.Context;

import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.SharedPreferencesUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

/** Test helper: the backend stand-in on a free port, a logged-in seeded user, and waiting for replies. */
public class Backend {
    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "123456";
    private static BackendServer server;

    public static synchronized String start() {
        try {
            if (server == null) {
                server = BackendServer.start(0);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Constant.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        com.lanberio.util.Constants.setServer(Constant.BASE_URL);
        return Constant.BASE_URL;
    }

    /** Logs the seeded user in as LoginActivity does and stores the session values. */
    public static void login(Context context) {
        JsonObject info = post("login", "mobile=" + MOBILE + "&password=" + PASSWORD).getAsJsonObject("info");
        JsonObject user = info.getAsJsonObject("user");
        Constant.uid = user.get("id").getAsString();
        Constant.token = info.get("token").getAsString();
        Constant.nickname = user.get("nickname").getAsString();
        SharedPreferencesUtil.saveData(context, "uid", Constant.uid);
        SharedPreferencesUtil.saveData(context, "token", Constant.token);
        SharedPreferencesUtil.saveData(context, "nickname", Constant.nickname);
        SharedPreferencesUtil.saveData(context, "yijiName", user.getAsJsonArray("category").get(1).getAsString());
        SharedPreferencesUtil.putBoolean(context, "is_login", false);
    }

    /** The SMS code the backend stand-in last sent to this mobile. */
    public static String smsCode(String mobile) {
        return server.lastCode(mobile);
    }

    /** A form POST to the backend stand-in, as the app sends it; the JSON reply. */
    public static JsonObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive from worker threads), or fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }
}
