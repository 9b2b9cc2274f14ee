/*
 * Checks the app's signature check on a Robolectric main screen. It plants one certificate on the
 * package and confirms that SignatureCheck answers "error". It then calls
 * SignatureCheckUtils.check, and asserts the alert dialog is up. Finally it steps the main looper
 * to pin the process kill to exactly 1500 ms after that call.
 */
package com.prinenex.plus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import com.prinenex.plus.activity.PrineNexMainActivity;
import com.prinenex.plus.apkcheck.SignatureCheck;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/**
 * The release certificate is not in this repository, so a signed run fails the check: the
 * dialog shows and the kill follows 1.5 s later. The dialog's text is not read.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureCheckTest {

    @Test
    public void signedRunFailsCheckWithDialogAndScheduledKill() {
        Activity screen = Robolectric.buildActivity(PrineNexMainActivity.class).setup().get();
        // Replaces the signatures the package manager reports for this package, so the check
        // compares against a certificate other than the release one.
        shadowOf(screen.getPackageManager()).getInternalMutablePackageInfo(screen.getPackageName()).signatures =
                new Signature[] {new Signature("746573742063657274") /* "test cert" */};

        assertEquals("error", SignatureCheck.getSuccessKey(screen));
        long calledAt = SystemClock.uptimeMillis();
        SignatureCheckUtils.check(screen);

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Idles only what is left to reach calledAt + 1499, so time already spent showing the
        // dialog counts. If 20 ms have passed, it idles 1479 ms and stops one millisecond short of
        // the kill.
        main.idleFor(Duration.ofMillis(calledAt + 1499 - SystemClock.uptimeMillis()));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // This single millisecond reaches calledAt + 1500, the moment the kill is due.
        main.idleFor(Duration.ofMillis(1));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
