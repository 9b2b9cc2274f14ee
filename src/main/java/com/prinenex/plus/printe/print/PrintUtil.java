/*
 * Stores and reads the default printer's Bluetooth address and name in the preferences from
 * SPUtil, and checks that printer against the adapter's bonded devices. The setters use apply, so
 * the disk write is queued asynchronously while reads through the same preferences see the new
 * value at once.
 */
package com.prinenex.plus.printe.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.prinenex.plus.util.SPUtil;

/**
 * The default printer, kept in the app's preferences.
 */
public class PrintUtil {

    private static final String DEFAULT_BLUETOOTH_DEVICE_ADDRESS = "default_bluetooth_device_address";
    private static final String DEFAULT_BLUETOOTH_DEVICE_NAME = "default_bluetooth_device_name";

    /**
     * Address and name are saved by separate calls, so a caller changing printer must make both
     * calls to keep them matched.
     */
    public static void setDefaultBluetoothDeviceAddress(Context context, String address) {
        SPUtil.getSP(context).edit().putString(DEFAULT_BLUETOOTH_DEVICE_ADDRESS, address).apply();
    }

    public static void setDefaultBluetoothDeviceName(Context context, String name) {
        SPUtil.getSP(context).edit().putString(DEFAULT_BLUETOOTH_DEVICE_NAME, name).apply();
    }

    /**
     * "" when no printer is saved.
     */
    public static String getDefaultBluethoothDeviceAddress(Context context) {
        return SPUtil.getSP(context).getString(DEFAULT_BLUETOOTH_DEVICE_ADDRESS, "");
    }

    /**
     * Returns "" when no name is saved.
     */
    public static String getDefaultBluetoothDeviceName(Context context) {
        return SPUtil.getSP(context).getString(DEFAULT_BLUETOOTH_DEVICE_NAME, "");
    }

    /**
     * Whether the saved default printer is among the adapter's bonded devices.
     */
    public static boolean isBondPrinter(Context context, BluetoothAdapter adapter) {
        String address = getDefaultBluethoothDeviceAddress(context);
        // An empty saved address skips the loop, so having no printer saved gives false without
        // querying the adapter.
        if (!TextUtils.isEmpty(address)) {
            // The bonded set is read afresh on each call. The comparison is exact and
            // case-sensitive, so the address must be saved in the same form the adapter reports.
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                if (address.equals(device.getAddress())) {
                    return true;
                }
            }
        }
        return false;
    }
}
