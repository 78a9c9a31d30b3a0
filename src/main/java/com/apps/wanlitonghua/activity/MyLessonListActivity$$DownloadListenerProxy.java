/*
 * Routes Aria download callbacks to one MyLessonListActivity. Each override looks up a key set by
 * event name and then calls the activity method with the same meaning. setListener must run before
 * any callback arrives, because every callback calls through obj.
 */
package com.apps.wanlitonghua.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MyLessonListActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private MyLessonListActivity obj;

  /**
   * Maps an event name to task keys. If no set is stored for an event, every task is forwarded.
   * Otherwise only tasks whose getKey() is in the set are forwarded.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  public void onTaskFail(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskFail");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.taskFail(task);
      }
    } else {
      obj.taskFail(task);
    }
  }

  public void onTaskComplete(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskComplete");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.taskComplete(task);
      }
    } else {
      obj.taskComplete(task);
    }
  }

  public void onTaskRunning(DownloadTask task) {
    Set<String> keys = keyMapping.get("running");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.running(task);
      }
    } else {
      obj.running(task);
    }
  }

  public void setListener(Object obj) {
    this.obj=(MyLessonListActivity)obj;
  }
}
