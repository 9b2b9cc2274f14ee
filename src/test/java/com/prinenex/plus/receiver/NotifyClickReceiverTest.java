/*
 * Broadcasts notification clicks and checks how NotifyClickReceiver handles them. For
 * SERVICE_NOTIFICATION it calls back the page stored in preferences, passing the notice as JSON.
 * If the main activity is running it brings that activity forward; otherwise it records the notice
 * as pending and starts PrineNexMain. Any other action opens PrineNexMainActivity without calling
 * the page. Setup seeds the callback and webview keys in preferences and registers a fake page in
 * the SDK's webview registry.
 */
package com.prinenex.plus.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.prinenex.plus.activity.PrineNexMain;
import com.prinenex.plus.activity.PrineNexMainActivity;
import com.prinenex.plus.bean.ZBNotification;
import com.prinenex.plus.util.GsonCreater;
import com.prinenex.plus.util.SPUtil;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.internal.sdk.SDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A notification click reaches NotifyClickReceiver through its manifest filter. */
@RunWith(RobolectricTestRunner.class)
public class NotifyClickReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each entry is the callback id, the keep flag and the payload, joined by spaces.
     */
    private final List<String> pageCalls = new ArrayList<String>();

    @Before
    public void pageListensForNotices() {
        // The receiver finds the page to call through these two keys.
        SPUtil.getEditor(app).clear()
                .putString("callBackID_NoticeEventListener", "notice-cb")
                .putString("webviewUUID_NoticeEventListener", "page-1").commit();
        // Registers "page-1", the id stored above, so the receiver can look it up; only onCallback
        // records anything.
        SDK.registerWebview("app-1", "page-1", new IWebview() {
            public Activity getActivity() { return null; }
            public void onCallback(String id, int status, Object payload, boolean keep) {
                pageCalls.add(id + " " + keep + " " + payload);
            }
        });
    }

    private Intent click(Intent intent) {
        app.sendBroadcast(intent);
        // Delivering the broadcast and running onReceive both happen on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // This is the activity the receiver asked to start, read after onReceive has run.
        return shadowOf(app).getNextStartedActivity();
    }

    private static Intent notice() {
        // Builds the notice from JSON so its fields match the ones read back from the page
        // payload.
        ZBNotification.DatasBean bean = GsonCreater.getGson().fromJson("{\"name\":\"Orders\",\"typeid\":\"7\","
                + "\"count\":2,\"listurl\":\"/orders\",\"firstmsg\":\"New order\"}", ZBNotification.DatasBean.class);
        return new Intent(NotifyClickReceiver.SERVICE_NOTIFICATION).putExtra("datasBean", bean);
    }

    @Test
    public void noticeCallsPageBackAndBringsRunningAppToFront() throws Exception {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.id = 5;
        task.topActivity = new ComponentName(app, PrineNexMainActivity.class);
        // A task whose top activity is PrineNexMainActivity makes the app count as running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        Intent started = click(notice());

        assertEquals(1, pageCalls.size());
        // The keep flag is true and the JSON payload follows the prefix.
        assertTrue(pageCalls.get(0).startsWith("notice-cb true "));
        JSONObject json = new JSONObject(pageCalls.get(0).substring("notice-cb true ".length()));
        assertEquals("Orders 7 2 /orders New order", json.getString("name") + " " + json.getString("typeid") + " "
                + json.getInt("count") + " " + json.getString("listurl") + " " + json.getString("firstmsg"));
        assertEquals(PrineNexMainActivity.class.getName(), started.getComponent().getClassName());
        // A running app needs nothing kept, so the pending flag stays false.
        assertFalse(SPUtil.getSP(app).getBoolean("hasNotifyToProcess", false));
    }

    @Test
    public void noticeWithNoRunningAppIsKeptAndLauncherStarted() {
        Intent started = click(notice());

        assertEquals(1, pageCalls.size());
        // With no tasks set up, the notice is flagged as pending.
        assertTrue(SPUtil.getSP(app).getBoolean("hasNotifyToProcess", false));
        // The stored JSON is exactly the payload the page received.
        assertEquals("notice-cb true " + SPUtil.getSP(app).getString("notifyMessageJson", null), pageCalls.get(0));
        assertEquals(PrineNexMain.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void otherActionOpensMainScreen() {
        Intent started = click(new Intent(NotifyClickReceiver.CLIENT_NOTIFICATION));

        // Only the service action reaches the page.
        assertTrue(pageCalls.isEmpty());
        assertEquals(PrineNexMainActivity.class.getName(), started.getComponent().getClassName());
    }
}
