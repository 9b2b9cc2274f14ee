/*
 * Starts PollingService, opens PrineNexMainActivity and then finishes itself, so Back from the
 * main screen does not return to this step.
 */
package com.prinenex.plus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prinenex.plus.PollingService;

/**
 * 启动页: 启动后台服务, 打开主界面后结束自己。
 */
public class PrineNexMain extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, PollingService.class));
        startActivity(new Intent(this, PrineNexMainActivity.class));
        finish();
    }
}
