/*
 * Finds the name of the current process by polling the activity manager's running-process list
 * until an entry's pid equals this process's pid.
 */
package com.zennoria.myStudyroom.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class SystemUtil {

    /**
     * 获取当前进程名
     *
     * @param context
     * @return 进程名
     */
    public static final String getProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String processname = null;
        // The loop exits only on success: while no matching entry has a non-empty name, it retries
        // every 100 ms and blocks the calling thread.
        while (true) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfos) {
                if (appProcess.pid == android.os.Process.myPid()) {
                    processname = appProcess.processName;
                    break;
                }
            }
            if(!TextUtils.isEmpty(processname)){
                return  processname;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
