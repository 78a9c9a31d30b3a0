// Stand-in for Aria (old API): base of the generated $$DownloadListenerProxy; the downloader calls these on the main thread.
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.inf.AbsNormalEntity;

public abstract class AbsSchedulerListener<TASK, ENTITY extends AbsNormalEntity> {

    public void onTaskRunning(TASK task) {
    }

    public void onTaskComplete(TASK task) {
    }

    public void onTaskFail(TASK task) {
    }

    /** Hands the registered object, whose annotated methods the proxy calls. */
    public abstract void setListener(Object owner);
}
