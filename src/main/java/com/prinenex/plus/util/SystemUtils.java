/*
 * Reports whether a process whose name exactly equals the given package name appears in
 * ActivityManager's list of running app processes.
 */
package com.prinenex.plus.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {

    // 通过为函数传入上下文以及应用的包名来判断程序是否在运行
    public static boolean isAPPALive(Context context, String packageName) {
        boolean isAPPRunning = false;
        // 获得ActivityManager实例
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 在运行的程序中查询和该包名相同的进程名，如果有说明程序正在运行中
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        // A null process list is treated as not running.
        if (appProcessList == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessList) {
            // Exact match, so a process named with a suffix after the package name does not count.
            if (packageName.equals(appProcessInfo.processName)) {
                isAPPRunning = true;
                break;
            }
        }
        return isAPPRunning;
    }

}
