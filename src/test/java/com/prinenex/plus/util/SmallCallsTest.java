/*
 * Exercises the small helpers in one Robolectric run: the AES text round trip, timestamp
 * formatting, barcode charset choice, the process-liveness check and handing a task to the shared
 * thread pool. The default time zone is changed for one assertion and put back in a finally block,
 * so later tests see the JVM's own zone.
 */
package com.prinenex.plus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.prinenex.plus.ThreadPoolManager;

import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The small calls the pages and services use. */
@RunWith(RobolectricTestRunner.class)
public class SmallCallsTest {

    @Test
    public void aesRoundTripGivesBackOwnText() throws Exception {
        // Mixes Chinese, Latin letters, digits and a colon, so the round trip covers multi-byte
        // characters.
        String text = "考勤 check-in 09:00";
        String secret = TextAESUtils.encrypt(TextAESUtils.getKey(), text);
        assertNotEquals(text, secret);
        assertEquals(text, TextAESUtils.decrypt(TextAESUtils.getKey(), secret));
    }

    @Test
    public void stampAndEncodingsAreNamed() {
        TimeZone zone = TimeZone.getDefault();
        // 1700000000000 ms is 2023-11-14 22:13:20 UTC, which is 06:13:20 the next day at
        // GMT+08:00. Fixing the zone makes the expected string hold on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            assertEquals("2023-11-15 06:13:20", TimeUtils.stampToDate("1700000000000"));
        } finally {
            TimeZone.setDefault(zone);
        }
        // Each input is chosen so that it should get a different encoding. The Chinese text should
        // get GB2312, the Latin-1 letters ISO-8859-1, and the euro sign, which is in neither set,
        // UTF-8.
        assertEquals("GB2312", BarCodeUtils.getEncoding("订单 A1"));
        assertEquals("ISO-8859-1", BarCodeUtils.getEncoding("Ærø"));
        assertEquals("UTF-8", BarCodeUtils.getEncoding("€5"));
    }

    @Test
    public void appIsAliveAndTasksRunOnThePool() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(SystemUtils.isAPPALive(app, app.getPackageName()));
        assertFalse(SystemUtils.isAPPALive(app, "com.example.absent"));
        // an empty process list comes back from the system as null
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
                new ArrayList<ActivityManager.RunningAppProcessInfo>());
        assertFalse(SystemUtils.isAPPALive(app, app.getPackageName()));

        final AtomicReference<Thread> ran = new AtomicReference<Thread>();
        // The latch's countdown happens-before await returns, so the thread stored in ran is
        // visible to the test thread.
        final CountDownLatch done = new CountDownLatch(1);
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            public void run() {
                ran.set(Thread.currentThread());
                done.countDown();
            }
        });
        // The bounded wait makes a stuck pool fail the test instead of hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Proves the task ran on a pool thread rather than inline on the caller.
        assertNotEquals(Thread.currentThread(), ran.get());
    }
}
