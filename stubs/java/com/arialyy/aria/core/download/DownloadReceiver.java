// Stand-in for Aria (old API): downloads on behalf of one object; register() hooks up its generated <Class>$$DownloadListenerProxy.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.Map;
import java.util.HashMap;

public class DownloadReceiver {

    /** The proxy registered for each object; the events of the downloads it starts go there. */
    static final Map<Object, AbsSchedulerListener<DownloadTask, ?>> LISTENERS = new HashMap<>();

    private final Object owner;

    public DownloadReceiver(Object owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    public void register() {
        String name = owner.getClass().getName() + "$$DownloadListenerProxy";
        AbsSchedulerListener<DownloadTask, ?> proxy;
        try {
            proxy = (AbsSchedulerListener<DownloadTask, ?>) Class.forName(name, true, owner.getClass().getClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("no download listener proxy " + name, e);
        }
        proxy.setListener(owner);
        synchronized (LISTENERS) {
            LISTENERS.put(owner, proxy);
        }
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(owner, url);
    }
}
