// Stand-in for the umeng SDK (not the real SDK): hands out the application context.
package com.umeng.socialize.utils;

import android.app.ActivityThread;
import android.content.Context;

/** Stand-in for the umeng share SDK (not the real SDK): hands out the running application's context. */
public class ContextUtil {
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
