/*
 * Builds the main activity and shows LoadingProDialog's dialog over it. It then checks the
 * dialog's message, its animated image and its width, and that a back press leaves the dialog
 * showing.
 */
package com.prinenex.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.prinenex.plus.activity.PrineNexMainActivity;
import com.prinenex.plus.util.DeviceUtils;
import com.prinenex.sales.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The loading dialog shows its message, spins, is half the screen wide and ignores back. */
@RunWith(RobolectricTestRunner.class)
public class LoadingProDialogTest {

    @Test
    public void dialogShowsMessageHalfScreenWideAndBackKeepsIt() {
        Activity screen = Robolectric.buildActivity(PrineNexMainActivity.class).setup().get();
        Dialog dialog = LoadingProDialog.createLoadingDialog(screen, "Loading orders");
        dialog.show();
        // Runs the queued main-looper work so that the dialog is laid out and has widths before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Loading orders", ((TextView) dialog.findViewById(R.id.tipTextView)).getText().toString());
        assertNotNull(dialog.findViewById(R.id.img).getAnimation());
        // The width is half the screen in integer pixels; a 1080-pixel screen gives 540.
        assertEquals(DeviceUtils.deviceWidth(screen) / 2, dialog.findViewById(R.id.dialog_view).getWidth());
        // Both the down and the up event are sent, because a back press is a full key pair.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
    }
}
