/*
 * Broadcasts to a receiver registered this way arrive on the main thread, so each bt* hook runs
 * there and should return quickly. Subclasses override only the hooks they need, and the defaults
 * do nothing.
 */
package com.prinenex.plus.printe.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prinenex.plus.activity.BaseActivity;

/**
 * Base of the Bluetooth screens. While the screen is visible (onStart to onStop) it receives the
 * adapter's and devices' broadcasts and hands each to the matching bt* method, which a screen
 * overrides for the events it cares about.
 */
public class BluetoothActivity extends BaseActivity {

    /**
     * One receiver instance is kept in a field, so that onStop unregisters the same object that
     * onStart registered.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action goes to exactly one hook, and any other action is ignored.
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                btStatusChanged(intent);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                btStartDiscovery(intent);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                btFinishDiscovery(intent);
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                btFoundDevice(intent);
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                btBondStatusChange(intent);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // The filter lists the same five actions that onReceive handles, so a new action must be
        // added in both places.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // Registration here is paired with the unregistration in onStop; moving only one of them
        // to another callback could unregister a receiver that is not registered, which throws
        // IllegalArgumentException, or leave it registered.
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }

    /**
     * The hook gets the raw intent; for ACTION_STATE_CHANGED the new state is in
     * BluetoothAdapter.EXTRA_STATE.
     */
    public void btStatusChanged(Intent intent) {
    }

    public void btStartDiscovery(Intent intent) {
    }

    public void btFinishDiscovery(Intent intent) {
    }

    /**
     * For ACTION_FOUND the found device is in BluetoothDevice.EXTRA_DEVICE.
     */
    public void btFoundDevice(Intent intent) {
    }

    /**
     * For bond changes, BluetoothDevice.EXTRA_BOND_STATE gives the new state.
     */
    public void btBondStatusChange(Intent intent) {
    }
}
