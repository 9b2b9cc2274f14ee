/*
 * Schedules and cancels a broadcast to AlarmReceiver through AlarmManager on the elapsed-realtime
 * clock, waking the device. Both methods build the PendingIntent from the same action and request
 * code, so cancelAlarmTimer stops only an alarm set with that pair. From KitKat on the alarm fires
 * once and AlarmReceiver re-arms it; below KitKat it repeats.
 */
package com.prinenex.plus.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.prinenex.plus.receiver.AlarmReceiver;

/**
 * AlarmManager的工具类
 *
 * 通过Intent、PendingIntent设置需要定时执行的广播，并注册到AlarmManager，
 * 到达指定时间后由AlarmReceiver处理。
 */

public class AlarmTimerUtil {

    /**
     * 启动一个定时器。
     * @param context 上下文对象
     * @param requestCode 请求码
     * @param duration 延迟的毫秒数（低版本上为重复间隔）
     * @param intentAction 标记
     */
    public static void setAlarmTimer(Context context, int requestCode, long duration,String intentAction) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(intentAction);
        // With flags 0, a matching existing PendingIntent is returned and AlarmManager replaces
        // its alarm, so a second call reschedules instead of adding another alarm.
        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent, 0);//获取这个延迟任务执行的Intent
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        //说白了就是duration毫秒后，执行这个sender任务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Example: elapsedRealtime 5000 and duration 60000 give a trigger at 65000; this
            // variant also fires while the device is idle.
            am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + duration, sender);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + duration, sender);
        } else {
            // The first trigger is now, then one every duration ms.
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), duration, sender);
        }
    }


    /**
     *取消一个定时器
     * @param context 上下文对象
     * @param intentAction 标记
     * @param requestCode 请求码
     */
    public static void cancelAlarmTimer(Context context,String intentAction,int requestCode){
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(intentAction);
        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent, 0);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }



}
