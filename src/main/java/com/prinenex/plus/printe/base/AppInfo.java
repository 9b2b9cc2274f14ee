package com.prinenex.plus.printe.base;

import android.content.Context;

import com.prinenex.plus.printe.print.PrintUtil;

/**
 * What the print screens share about the chosen printer.
 */
public class AppInfo {

    /**
     * Name of the chosen printer. Empty means none is chosen, and the preview screens only ask
     * for one when print is pressed.
     */
    public static String btName;

    /**
     * Starts a preview screen from the saved default printer. BluetoothController sets the name
     * again once it finds that printer among the bonded devices.
     */
    public static void init(Context context) {
        btName = PrintUtil.getDefaultBluetoothDeviceName(context);
    }
}
