/*
 * Static holder that lets one caller store a JSONArray, a webview and a callback id for another
 * part of the app to read later; each setter simply replaces the previous value.
 */
package com.prinenex.plus.util;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONArray;

/**
 * <p>
 * 保存服务管家写文件所需的数据、页面及回调ID
 */

public class ServiceMangerWriteFileUtils {

    private static JSONArray array;
    private static IWebview iWebview;
    private static String callBackID;

    public static IWebview getiWebview() {
        return iWebview;
    }

    public static void setiWebview(IWebview iWebview) {
        ServiceMangerWriteFileUtils.iWebview = iWebview;
    }

    public static String getCallBackID() {
        return callBackID;
    }

    public static void setCallBackID(String callBackID) {
        ServiceMangerWriteFileUtils.callBackID = callBackID;
    }

    public static JSONArray getArray() {
        return array;
    }

    public static void setArray(JSONArray array) {
        ServiceMangerWriteFileUtils.array = array;
    }
}
