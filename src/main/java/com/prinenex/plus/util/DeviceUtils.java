/*
 * Reads the screen width in pixels from the display metrics of the context's resources.
 */
package com.prinenex.plus.util;

import android.content.Context;

public class DeviceUtils {

    /**
     * 屏幕宽度(像素)
     */
    public static int deviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
