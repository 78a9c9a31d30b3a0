/*
 * Stand-in for the phone: the host of the start command. It starts the backend stand-in, builds the Application from the
 * manifest under Robolectric, starts the launcher activity and then takes a user's steps from standard input, one a line:
 *   tap <view id name | visible text>     type <view id name> <text>     back     wait     quit
 *   push <MESSAGE_RECEIVED | NOTIFICATION_OPENED> <message> <extras json>   (a JPush message, as the push service delivers it)
 * After each step it prints the visible texts of the screen (and the latest toast) and saves a PNG of it in phone/.
 * It launches the activities and services that the app starts, hands results back and drops finished ones, lets time pass,
 * mounts storage and grants the permissions the app asks for: the host's part, no more.
 */
package stubs.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

import com.apps.wanlitonghua.Jpush.JpushService;
import stubs.server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int step;
    private CharSequence lastToast;

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        BackendServer server = BackendServer.start(Integer.getInteger("backend.port", 8866));
        System.setProperty("wanli.api", "http://127.0.0.1:" + server.port() + "/");
        Result result = JUnitCore.runClasses(Phone.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        int failures = result.getFailureCount();
        server.stop();
        System.exit(failures);
    }

    @Test
    public void session() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the phone's user allows what the app asks for, and its storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        show("start");
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            String[] words = line.trim().split(" ", 3);
            if (words[0].equals("tap") && words.length > 1) {
                View v = find(line.trim().substring(4));
                if (v == null) System.out.println("no such view: " + line.substring(4)); else tap(v);
            } else if (words[0].equals("type") && words.length > 2) {
                View v = find(words[1]);
                if (v instanceof EditText) ((EditText) v).setText(words[2]); else System.out.println("no such field: " + words[1]);
            } else if (words[0].equals("push") && words.length > 2) {
                String[] rest = words[2].split(" ", 2);
                Intent push = new Intent("cn.jpush.android.intent." + words[1]);
                push.putExtra("cn.jpush.android.MESSAGE", rest[0]);
                push.putExtra("cn.jpush.android.ALERT", rest[0]);
                push.putExtra("cn.jpush.android.EXTRA", rest.length > 1 ? rest[1] : "{}");
                Robolectric.buildService(JpushService.class, push).create().startCommand(0, 1);
            } else if (words[0].equals("back")) {
                top().onBackPressed();
            } else if (!words[0].equals("wait")) {
                System.out.println("steps: tap <id|text>, type <id> <text>, push <action> <message> <extras>, back, wait, quit");
                continue;
            }
            show(line.trim());
            if (top().isFinishing()) {
                System.out.println("the app is closed");
                break;
            }
        }
    }

    /** A tap reaches the nearest clickable view, or the row of a list that holds the view. */
    private void tap(View v) {
        // A device sends a touch to the view under the finger; here the tap climbs from the found
        // view to the first clickable ancestor or list row, and clicks the found view itself if
        // the walk reaches the root.
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.isClickable()) {
                child.performClick();
                return;
            }
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        v.performClick();
    }

    private Activity top() {
        return stack.peek().get();
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Lets replies arrive, launches started activities, drops finished ones, then prints and saves the screen. */
    private void show(String what) throws Exception {
        // Unlike on a device, time passes only here: 40 rounds of 50 ms real sleep plus 50 ms of
        // looper time, about two seconds a step; a reply or activity that comes later shows up
        // only after the next step.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                Class<? extends Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
            }
            for (ActivityController<? extends Activity> done : new ArrayList<>(stack)) {
                if (stack.size() > 1 && done.get().isFinishing()) {
                    boolean wasTop = done == stack.peek();
                    stack.remove(done);
                    if (wasTop) {
                        shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(),
                                shadowOf(done.get()).getResultIntent());
                        done.pause();
                    }
                    done.stop().destroy();
                    if (wasTop) stack.peek().resume();
                }
            }
        }
        System.out.println("== " + (++step) + ": " + what + " -> " + top().getClass().getSimpleName());
        View root = screen();
        print(root);
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) System.out.println("toast: " + toast);
        lastToast = toast;
        new File("phone").mkdirs();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("phone/step-" + step + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The window on top: a showing dialog, else the top activity. */
    private View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        if (owner == top() && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    private void print(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }

    private View find(String key) {
        View root = screen();
        int id = root.getResources().getIdentifier(key, "id", RuntimeEnvironment.getApplication().getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        return v != null ? v : findText(root, key);
    }

    private View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
