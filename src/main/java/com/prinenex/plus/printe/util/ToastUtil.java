package com.prinenex.plus.printe.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * A short toast; call it on the main thread.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
