package com.prinenex.plus.printe.bt;

import android.bluetooth.BluetoothAdapter;

public class BtUtil {

    /**
     * False also when the device has no adapter (null).
     */
    public static boolean isOpen(BluetoothAdapter adapter) {
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Starts a fresh discovery; each device found arrives as an ACTION_FOUND broadcast.
     */
    public static void searchDevices(BluetoothAdapter adapter) {
        cancelDiscovery(adapter);
        adapter.startDiscovery();
    }

    public static void cancelDiscovery(BluetoothAdapter adapter) {
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }
}
