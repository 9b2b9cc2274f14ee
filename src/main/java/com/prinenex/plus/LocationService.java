/*
 * Creates a Baidu location client on the given context, registers a MyBDLocationListener on it and
 * starts locating straight from the constructor.
 */
package com.prinenex.plus;

import android.content.Context;

import com.baidu.location.LocationClient;

/**
 * 百度定位: 在给定的 Context 上创建定位客户端, 注册 MyBDLocationListener 并开始定位。
 */
public class LocationService {
    public final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        client.registerLocationListener(new MyBDLocationListener());
        client.start();
    }
}
