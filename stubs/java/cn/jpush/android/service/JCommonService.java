// Stand-in for JPush/JCore (push service, not rebuilt): the app's push service base; a push handed to it is broadcast to the app as JPush delivers it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    /** An intent with a "cn.jpush.android.intent.*" action and the JPush extras goes out to the app's receivers. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null && intent.getAction().startsWith("cn.jpush.android.intent.")) {
            Intent push = new Intent(intent.getAction());
            if (intent.getExtras() != null) {
                push.putExtras(intent.getExtras());
            }
            push.setPackage(getPackageName());
            sendBroadcast(push);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
