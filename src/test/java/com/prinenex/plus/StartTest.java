/*
 * Follows the app's start in the order Android drives it. Robolectric creates PrinenexApplication
 * first; the test then builds the launcher activity, creates the service the launcher asked for
 * and opens the activity it asked for. Each stage is asserted and then printed, so a run gives a
 * readable trace of what comes up. The application's shadow only records started services and
 * activities, so the test builds each one itself from the recorded intent.
 */
package com.prinenex.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinenex.plus.activity.PrineNexMain;
import com.prinenex.plus.activity.PrineNexMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

/**
 * The start, as Android runs it: the application, then the launcher, the service it starts and the
 * screen it opens. README's start command runs this and prints what comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsPollingServiceAlarmAndMainScreen() {
        PrinenexApplication app = (PrinenexApplication) RuntimeEnvironment.getApplication();
        // These checks hold only because the application's onCreate has already run by the time
        // the test obtains the application.
        assertTrue(Fresco.hasBeenInitialized());
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(app.locationService.client.isStarted());
        System.out.println("PrinenexApplication created: Fresco initialised, ImageLoader initialised, location client started");

        Activity launcher = Robolectric.buildActivity(PrineNexMain.class).setup().get();
        ShadowApplication shadowApp = shadowOf(app);
        Intent service = shadowApp.getNextStartedService();
        assertEquals(PollingService.class.getName(), service.getComponent().getClassName());
        // Only onCreate runs and no start command is sent; after that, the static MySelf must
        // point at this instance.
        PollingService polling = Robolectric.buildService(PollingService.class, service).create().get();
        assertSame(polling, PollingService.MySelf);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(alarm);
        // This is the scheduled time minus now on the elapsed-realtime clock. Robolectric's clock
        // does not advance on its own, so the difference is exactly 60000 ms.
        long ahead = alarm.getTriggerAtMs() - SystemClock.elapsedRealtime();
        assertEquals(60000L, ahead);
        System.out.println("PollingService created: alarm " + shadowOf(alarm.operation).getSavedIntent().getAction()
                + " set " + ahead / 1000 + " s ahead");

        Intent next = shadowApp.getNextStartedActivity();
        assertEquals(PrineNexMainActivity.class.getName(), next.getComponent().getClassName());
        // The launcher must finish itself after starting the main screen.
        assertTrue(launcher.isFinishing());
        Activity main = Robolectric.buildActivity(PrineNexMainActivity.class, next).setup().get();
        System.out.println("Screen open: " + main.getClass().getSimpleName() + " \"" + main.getTitle() + "\" (launcher finished)");
    }
}
