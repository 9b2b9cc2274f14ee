/*
 * Writes app messages to the Android info log under one fixed tag, ServiceManger.
 */
package com.prinenex.plus;

import android.content.Context;
import android.util.Log;

public class ServiceManger {
    private static final String TAG = "ServiceManger";

    /**
     * 写入应用日志
     */
    public static void AddLog(Context context, String msg) {
        Log.i(TAG, msg);
    }
}
