/*
 * Re-arms the timer on each broadcast it receives: from KitKat on, AlarmTimerUtil sets only
 * one-shot alarms, so this schedules the next one 60000 ms (1 * 60 * 1000) ahead.
 */
package com.prinenex.plus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.prinenex.plus.util.AlarmTimerUtil;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AlarmTimerUtil.setAlarmTimer(context,1001, 1 * 60 * 1000L,"TIMER_ACTION");
        }
    }
}
