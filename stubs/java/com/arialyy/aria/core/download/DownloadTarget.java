// Stand-in for Aria (old API): one url to fetch; start() downloads it over HTTP on a worker thread and posts running/complete/fail to the main thread.
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * Fetches one url into the set path on a daemon thread and reports running, complete or fail to
 * the owner's registered proxy on the main thread; a url already in flight is ignored, and a
 * failure deletes the partial file.
 */
public class DownloadTarget {

    /** Urls being downloaded; starting one of them again does nothing. */
    private static final Set<String> RUNNING = new HashSet<>();
    private static final long UPDATE_INTERVAL = 1000;

    private final Object owner;
    private final String url;
    private String path;

    DownloadTarget(Object owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public DownloadTarget setDownloadPath(String downloadPath) {
        path = downloadPath;
        return this;
    }

    public void start() {
        synchronized (RUNNING) {
            if (!RUNNING.add(url)) {
                return;
            }
        }
        final AbsSchedulerListener<DownloadTask, ?> listener;
        synchronized (DownloadReceiver.LISTENERS) {
            listener = DownloadReceiver.LISTENERS.get(owner);
        }
        final DownloadTask task = new DownloadTask(url, path);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                try {
                    download(task, listener);
                    done = true;
                } catch (Exception e) {
                    new File(path).delete();
                } finally {
                    synchronized (RUNNING) {
                        RUNNING.remove(url);
                    }
                }
                post(listener, task, done ? 1 : 2);
            }
        }, "aria-download");
        worker.setDaemon(true);
        worker.start();
    }

    private void download(DownloadTask task, AbsSchedulerListener<DownloadTask, ?> listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // getContentLengthLong gives -1 when the server sends no length; the bytes read then
            // become the size.
            task.fileSize = connection.getContentLengthLong();
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                post(listener, task, 0);
                byte[] buffer = new byte[8192];
                long lastTime = System.currentTimeMillis();
                long lastBytes = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    task.currentProgress += n;
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= UPDATE_INTERVAL) {
                        // Speed is the bytes since the last report per second, e.g. 300000 bytes
                        // in 1500 ms gives 200000.
                        task.speed = (task.currentProgress - lastBytes) * 1000 / (now - lastTime);
                        lastTime = now;
                        lastBytes = task.currentProgress;
                        post(listener, task, 0);
                    }
                }
            }
            if (task.fileSize < 0) {
                task.fileSize = task.currentProgress;
            } else if (task.currentProgress < task.fileSize) {
                throw new IOException("connection closed at " + task.currentProgress + " of " + task.fileSize);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Event 0 is running, 1 complete, 2 fail; delivered on the main thread. */
    private static void post(final AbsSchedulerListener<DownloadTask, ?> listener, final DownloadTask task, final int event) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (event == 0) {
                    listener.onTaskRunning(task);
                } else if (event == 1) {
                    listener.onTaskComplete(task);
                } else {
                    listener.onTaskFail(task);
                }
            }
        });
    }
}
