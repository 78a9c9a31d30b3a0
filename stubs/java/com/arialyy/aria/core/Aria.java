// Stand-in for Aria (old API): entry point; Aria.download(obj) registers obj's listener proxy or starts a download for it.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {

    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
