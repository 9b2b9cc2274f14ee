/*
 * Runs as a started service that publishes itself in a static field when created, then sets an
 * alarm through AlarmTimerUtil with id 1001, a 60-second interval and the action TIMER_ACTION.
 * Baidu location results reach getPosition, which always stores the result first. It answers a web
 * page only when both a webview and a call id are waiting, and then shows the location dialog.
 */
package com.prinenex.plus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.prinenex.plus.util.AlarmTimerUtil;
import com.prinenex.plus.util.KaoqinUtils;

import io.dcloud.common.util.JSUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台常驻服务: 启动每分钟的定时器, 接收百度定位结果。
 */
public class PollingService extends Service {
    public static PollingService MySelf;

    @Override
    public void onCreate() {
        super.onCreate();
        // MySelf gives static callers the running instance; it stays null until the service has
        // been created.
        MySelf = this;
        AlarmTimerUtil.setAlarmTimer(this, 1001, 60 * 1000L, "TIMER_ACTION");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service only runs when started.
        return null;
    }

    public void AddLog(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * 保存定位结果; 有页面在等待考勤定位时回调该页面并记录定位信息
     */
    public static void getPosition(BDLocation location) throws JSONException {
        KaoqinUtils.setBdLocation(location);
        String callId = KaoqinUtils.getKaoqin_callId();
        // With no waiting page or call id, the result is only stored and nothing is sent.
        if (KaoqinUtils.getKaoqin_IWebview() == null || callId == null) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("longitude", location.getLongitude());
        json.put("latitude", location.getLatitude());
        json.put("address", location.getAddrStr());
        json.put("radius", location.getRadius());
        // The call id is cleared before the callback, which marks this request as answered.
        KaoqinUtils.setKaoqin_callId(null);
        JSUtil.execCallback(KaoqinUtils.getKaoqin_IWebview(), callId, json.toString(), JSUtil.OK, false);
        KaoqinUtils.showLocationInfoDialog(location, location.getAddrStr());
    }
}
