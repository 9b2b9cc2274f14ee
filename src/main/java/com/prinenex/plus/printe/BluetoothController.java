package com.prinenex.plus.printe;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.prinenex.plus.printe.base.AppInfo;
import com.prinenex.plus.printe.print.PrintUtil;

/**
 * Tells a screen, through its PrinterInterface, where the device stands for printing: no
 * Bluetooth, Bluetooth off, no bonded default printer, or the bonded default printer.
 */
public class BluetoothController {

    private final Activity activity;
    private final BluetoothAdapter mAdapter;
    private PrinterInterface printerInterface;

    public BluetoothController(Activity activity) {
        this.activity = activity;
        // null on hardware without Bluetooth
        mAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public void setPrinterInterface(PrinterInterface printerInterface) {
        this.printerInterface = printerInterface;
    }

    public BluetoothAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * The preview screens' check. Only a bonded default printer sets AppInfo.btName.
     */
    public void initM() {
        if (mAdapter == null) {
            printerInterface.NoBT();
        } else if (!mAdapter.isEnabled()) {
            printerInterface.BT_NoOpen();
        } else if (!PrintUtil.isBondPrinter(activity, mAdapter)) {
            printerInterface.BT_NoBind();
        } else {
            AppInfo.btName = PrintUtil.getDefaultBluetoothDeviceName(activity);
            printerInterface.BT_Bind(AppInfo.btName, PrintUtil.getDefaultBluethoothDeviceAddress(activity));
        }
    }

    /**
     * The search screen's check: the same as initM.
     */
    public void initS() {
        initM();
    }

    public interface PrinterInterface {
        void NoBT();

        void BT_NoOpen();

        void BT_NoBind();

        void BT_Bind(String name, String address);
    }
}
