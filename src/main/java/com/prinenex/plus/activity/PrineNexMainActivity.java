/*
 * The start helper opens the main screen from any Context; FLAG_ACTIVITY_NEW_TASK is needed when
 * that context is not an activity, such as a service.
 */
package com.prinenex.plus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 主界面: 由 web 运行时填充页面。
 */
public class PrineNexMainActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PrineNexMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
