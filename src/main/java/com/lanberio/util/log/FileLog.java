/*
 * Appends log lines to a per-day file from one background HandlerThread. printFile posts each
 * message to a lazily created handler, and LogWriterCallback on that thread picks the file name
 * from the current day value, chooses between appending and overwriting, then opens, writes,
 * flushes and closes a writer for that one message. DATE_FORMAT is the lock for creating and
 * tearing down the handler. Both setLogFileDir and a write failure tear it down, so the next
 * printFile starts a new thread. Until setLogFileDir is given a path, every message is dropped.
 */
package com.lanberio.util.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.lanberio.util.CommonUtils;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Calendar;

public class FileLog {

    /**
     * 日志 文件最大容量 2 MB
     */
    private static final long MAX_LOG_FILE_SIZE = 2 * 1024 * 1024L;

    private static FileLog instance = null;

    /**
     * Creates the shared instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static FileLog getInstance() {
        if (instance == null) {
            synchronized (FileLog.class) {
                if (instance == null) {
                    instance = new FileLog();
                }
            }
        }

        return instance;

    }

    /**
     * The what code of every posted log message; the callback never reads it.
     */
    private static int NORMAL_MSG = 0;
    /**
     * Written only under the DATE_FORMAT lock, by getHandler, setLogFileDir and the logger thread.
     */
    private volatile Handler sHandler = null;
    /**
     * Target folder for log files; null until setLogFileDir gets a non-null path, and while null
     * each message is dropped.
     */
    private File sLogsDirectory = null;


    /**
     * A null path is ignored. If a logger thread is running and the path differs from the current
     * folder, that thread is quit first: messages still queued for it are discarded, and the next
     * printFile starts a new thread.
     */
    public void setLogFileDir(String logsDirPath) {
        if (logsDirPath != null) {
            synchronized (DATE_FORMAT) {
                if (sHandler != null
                        && (sLogsDirectory == null || !logsDirPath.equals(sLogsDirectory.getPath()))) {
                    releaseHandler();
                }
            }

            sLogsDirectory = new File(logsDirPath);
        }
    }

    /**
     * sHandler must be non-null here, since its looper is read without a check; clearing the field
     * makes getHandler build a new thread on next use.
     */
    private void releaseHandler() {
        synchronized (DATE_FORMAT) {
            ((HandlerThread) sHandler.getLooper().getThread()).quit();
            sHandler = null;
        }
    }

    /**
     * Returns the current handler, creating the thread and handler on first use or after a
     * release; the re-check under the lock keeps two callers from starting two threads.
     */
    private Handler getHandler() {
        // Read once into a local: another thread may clear the field at any time.
        Handler handler = sHandler;
        if (handler == null) {
            synchronized (DATE_FORMAT) {
                if (sHandler == null) {
                    HandlerThread thread = new HandlerThread("file-logger");
                    thread.start();
                    sHandler = new Handler(thread.getLooper(), new LogWriterCallback());
                }
                handler = sHandler;
            }
        }
        return handler;
    }

    /**
     * Queues msg for the logger thread and returns at once; the file write happens later, in
     * posting order.
     */
    public void printFile(String msg) {
        Message.obtain(getHandler(), NORMAL_MSG, msg).sendToTarget();
    }

    private static String getFileName() {
        return CommonUtils.getCurrentDayTime() + ".log";
    }

    /**
     * Serves as the monitor for all handler creation and release.
     */
    private final DateFormat DATE_FORMAT = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

    private class LogWriterCallback implements Handler.Callback {

        // currentFileName 文件名是时间，所以，这个名字一直在变化
        private String mCurrentFileName = null;

        /**
         * Kept across messages, so when the target file does not exist the previous message's
         * value is reused; FileWriter creates the file either way.
         */
        private boolean append = false;

        @Override
        public boolean handleMessage(Message msg) {
            PrintWriter printWriter = null;
            // 要写入文件的日志
            String logmsg = (String) msg.obj;

            // 得到新日志的文件名
            String newFileName = getFileName();

            if (!newFileName.equals(mCurrentFileName)) {
                // 前后两次写入日志的文件名不同，这意味着要写入新文件
                closeIo(printWriter);
            }

            try {

                // 保存这一次日志的文件名
                mCurrentFileName = newFileName;
                // 如果日志文件夹不存在，首先要创建文件夹
                if (null == sLogsDirectory
                        || (!sLogsDirectory.exists() && !sLogsDirectory.mkdirs())) {
                    // Without a usable folder the message is dropped, yet still reported as
                    // handled.
                    return true;
                }

                File logFile = new File(sLogsDirectory.getAbsolutePath()
                        + File.separator + newFileName);

                // An existing file is appended to only if it was modified within the last 24 hours
                // and is under MAX_LOG_FILE_SIZE; otherwise FileWriter truncates it. For example,
                // a 2,200,000-byte file modified an hour ago is reopened empty, since the limit is
                // 2,097,152 bytes.
                if (logFile.exists()) {
                    Calendar lastModifiedCalendar = Calendar.getInstance();
                    lastModifiedCalendar.setTimeInMillis(logFile.lastModified());
                    // 在最后一次修改的时间基础上+24。
                    lastModifiedCalendar.add(Calendar.HOUR, 24);
                    // 把当前时间与日志文件最后一次的修改时间+24的结果对比。如果 当前时候小于 文件修改时间+24，那么继续写入这个文件。所以append为 true
                    append = (Calendar.getInstance().before(lastModifiedCalendar) && logFile
                            .length() < MAX_LOG_FILE_SIZE);
                }

                // A new writer is opened for each message and closed right after, so no file stays
                // open between messages.
                printWriter = new PrintWriter(new BufferedWriter(new FileWriter(logFile, append)));

                printWriter.println(logmsg);
                printWriter.flush();
                closeIo(printWriter);

            } catch (IOException e) {
                closeIo(printWriter);
                // On an I/O error the logger thread is quit, discarding any messages queued behind
                // this one; the next printFile creates a fresh thread.
                releaseHandler();
            }

            return true;
        }

        /**
         * Closes io if it is not null, printing rather than rethrowing a close failure.
         */
        void closeIo(Closeable io) {
            if (io != null) {
                try {
                    io.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
