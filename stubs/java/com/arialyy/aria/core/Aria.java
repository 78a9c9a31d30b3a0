// Stand-in for Aria (old API): entry point; Aria.download(owner) registers owner's listener proxy or starts a download for it.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {

    public static DownloadReceiver download(Object owner) {
        return new DownloadReceiver(owner);
    }
}
