/*
 * Checks which PrinterInterface callback BluetoothController.initM reports for each adapter state,
 * recording every call in order in one list. The states are off, on with a saved printer that is
 * not bonded, on with it bonded, and no Bluetooth at all. It also checks that AppInfo.btName is
 * set only once the saved printer is among the bonded devices.
 */
package com.prinenex.plus.printe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.prinenex.plus.printe.base.AppInfo;
import com.prinenex.plus.printe.print.PrintUtil;
import com.prinenex.plus.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BluetoothControllerTest {

    private final List<String> calls = new ArrayList<>();

    private void check(Activity activity) {
        // A new controller for each check means only this call's listener hears that state.
        BluetoothController controller = new BluetoothController(activity);
        controller.setPrinterInterface(new BluetoothController.PrinterInterface() {
            public void NoBT() {
                calls.add("NoBT");
            }

            public void BT_NoOpen() {
                calls.add("BT_NoOpen");
            }

            public void BT_NoBind() {
                calls.add("BT_NoBind");
            }

            public void BT_Bind(String name, String address) {
                calls.add(name + " " + address);
            }
        });
        controller.initM();
    }

    @Test
    public void reportsAdapterAndDefaultPrinterState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SPUtil.getSP(activity).edit().clear().commit();
        // A static name left over from another test would hide whether this run sets it.
        AppInfo.btName = null;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A disabled adapter reports BT_NoOpen.
        shadowOf(adapter).setEnabled(false);
        check(activity);
        shadowOf(adapter).setEnabled(true);
        PrintUtil.setDefaultBluetoothDeviceAddress(activity, "00:11:22:33:44:55");
        PrintUtil.setDefaultBluetoothDeviceName(activity, "小票机");
        // The adapter is on and a printer is saved, but nothing is bonded, so BT_NoBind is
        // reported and btName stays unset.
        check(activity);
        assertEquals(null, AppInfo.btName);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        // Once the saved address is bonded, BT_Bind receives the saved name and address, and
        // btName takes that name.
        check(activity);
        assertEquals("小票机", AppInfo.btName);
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        // With Bluetooth reported unsupported, the controller answers NoBT.
        check(activity);
        assertEquals(Arrays.asList("BT_NoOpen", "BT_NoBind", "小票机 00:11:22:33:44:55", "NoBT"), calls);
    }
}
