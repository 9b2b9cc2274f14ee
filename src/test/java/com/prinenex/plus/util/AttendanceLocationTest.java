/*
 * Feeds BDLocation fixes into the application's location client and checks what KaoqinUtils does
 * with them. Each fix goes to the waiting page as JSON under the current call id, and the latest
 * fix is kept. One line per fix is appended to a log on external storage. An info dialog appears
 * only when the flag is on. The page, call id and flag live in KaoqinUtils statics, so setup
 * installs the page and clears the log, and teardown resets all three. A last test converts Baidu
 * coordinates to Gaode ones.
 */
package com.prinenex.plus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.prinenex.plus.PrinenexApplication;
import com.prinenex.plus.activity.PrineNexMainActivity;

import io.dcloud.common.DHInterface.IWebview;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A fix from the device reaches the waiting attendance page and the location log. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceLocationTest {
    private final List<String> pageCalls = new ArrayList<String>();
    /**
     * Each received fix adds one line to this file.
     */
    private final File log = new File(Environment.getExternalStorageDirectory(), "com.prinenex.erp/locationInfo.txt");
    private LocationClient device;

    @Before
    public void pageWaitsForFix() {
        // The page's activity is a real main screen, giving the dialog somewhere to show.
        final Activity screen = Robolectric.buildActivity(PrineNexMainActivity.class).setup().get();
        KaoqinUtils.setKaoqin_IWebview(new IWebview() {
            public Activity getActivity() { return screen; }
            public void onCallback(String id, int status, Object payload, boolean keep) {
                pageCalls.add(id + " " + payload);
            }
        });
        // This is the client the application's location service delivers fixes through.
        device = ((PrinenexApplication) RuntimeEnvironment.getApplication()).locationService.client;
        // Deleting the log makes the line count start from zero.
        log.delete();
    }

    @After
    public void noPageWaits() {
        KaoqinUtils.setKaoqin_IWebview(null);
        KaoqinUtils.setKaoqin_callId(null);
        KaoqinUtils.setLocationToJsflag(false);
    }

    private static BDLocation fix(int type, double lng, double lat, String address, float radius) {
        BDLocation fix = new BDLocation();
        fix.setLocType(type);
        fix.setLongitude(lng);
        fix.setLatitude(lat);
        fix.setAddrStr(address);
        fix.setRadius(radius);
        return fix;
    }

    @Test
    public void gpsAndNetworkFixesReachThePageAndAreLoggedWithNoDialog() throws Exception {
        // The call id is set before each fix, and each callback carries the id current at that
        // time.
        KaoqinUtils.setKaoqin_callId("kq-1");
        device.receive(fix(BDLocation.TypeGpsLocation, 116.404, 39.915, "Gate A", 25f));
        KaoqinUtils.setKaoqin_callId("kq-2");
        BDLocation network = fix(BDLocation.TypeNetWorkLocation, 116.41, 39.92, "Gate B", 80f);
        device.receive(network);

        assertEquals(2, pageCalls.size());
        JSONObject first = new JSONObject(pageCalls.get(0).substring("kq-1 ".length()));
        assertEquals(116.404, first.getDouble("longitude"), 1e-9);
        assertEquals(39.915, first.getDouble("latitude"), 1e-9);
        assertEquals("Gate A", first.getString("address"));
        assertEquals(25.0, first.getDouble("radius"), 1e-9);
        assertTrue(pageCalls.get(1).startsWith("kq-2 {"));
        // The kept location is the same object last received, not a copy.
        assertSame(network, KaoqinUtils.getBdLocation());
        List<String> lines = Files.readAllLines(log.toPath(), Charset.defaultCharset());
        assertEquals(2, lines.size());
        // The line records the fix type: "GPS" for a GPS fix and "网络定位" for a network fix.
        assertTrue(lines.get(0).contains("Gate A") && lines.get(0).contains("GPS"));
        assertTrue(lines.get(1).contains("Gate B") && lines.get(1).contains("网络定位"));
        // With the flag off, no dialog is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void flagShowsTheInfoDialog() {
        // The flag on adds the dialog while the page is still called.
        KaoqinUtils.setLocationToJsflag(true);
        KaoqinUtils.setKaoqin_callId("kq-3");
        device.receive(fix(BDLocation.TypeGpsLocation, 116.404, 39.915, "Gate A", 25f));

        assertEquals(1, pageCalls.size());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void baiduCoordinatesConvertToGaode() {
        LatLng gaode = KaoqinUtils.convertToGaode(RuntimeEnvironment.getApplication(),
                new LatLng(39.915, 116.404), CoordinateConverter.CoordType.BAIDU);
        // Baidu to Gaode moves the point by about -0.0063 latitude (39.915 to 39.9087) and -0.0064
        // longitude (116.404 to 116.3976), checked within 0.0005.
        assertEquals(39.9087, gaode.latitude, 0.0005);
        assertEquals(116.3976, gaode.longitude, 0.0005);
    }
}
