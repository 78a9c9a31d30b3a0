// Stand-in for LitePal: the init hook; the Application hands over its Context so the database can be opened.
package org.litepal;

import android.content.Context;

public class LitePal {

    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("call LitePal.initialize(context) in the Application first");
        }
        return context;
    }
}
