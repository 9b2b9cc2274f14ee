/*
 * Arms an elapsed-realtime alarm through AlarmTimerUtil, fires it with the shadow AlarmManager,
 * and checks that AlarmReceiver replaces it with one alarm a minute later. Cancelling with the
 * same action and request code then leaves none.
 */
package com.prinenex.plus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The minute alarm is armed, re-armed by AlarmReceiver when it fires, and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTimerTest {

    @Test
    public void alarmIsArmedRearmedAMinuteAheadWhenItFiresAndCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        AlarmTimerUtil.setAlarmTimer(app, 1001, 5000L, "TIMER_ACTION");
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // The trigger time is the current elapsed real-time plus the 5000 ms delay.
        assertEquals(SystemClock.elapsedRealtime() + 5000L, alarm.getTriggerAtMs());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        alarms.fireAlarm(alarm);
        // Lets the fired broadcast reach AlarmReceiver, which re-arms.
        shadowOf(Looper.getMainLooper()).idle();
        // After the re-arm exactly one alarm is pending, not two.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(SystemClock.elapsedRealtime() + 60000L, alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // Cancelling needs the same action and request code used to arm.
        AlarmTimerUtil.cancelAlarmTimer(app, "TIMER_ACTION", 1001);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
