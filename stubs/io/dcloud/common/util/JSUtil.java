package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONArray;

/**
 * Stand-in for the DCloud web runtime's bridge back to a page: each call hands its callback id,
 * status, payload and keep flag to the page's IWebview. A call with no page goes nowhere.
 */
public class JSUtil {
    public static final int OK = 1;
    public static final int ERROR = 9;

    public static void execCallback(IWebview webview, String callBackId, JSONArray message, int status, boolean keepCallback) {
        deliver(webview, callBackId, message, status, keepCallback);
    }

    public static void execCallback(IWebview webview, String callBackId, String message, int status, boolean keepCallback) {
        deliver(webview, callBackId, message, status, keepCallback);
    }

    private static void deliver(IWebview webview, String callBackId, Object message, int status, boolean keepCallback) {
        if (webview != null) {
            webview.onCallback(callBackId, status, message, keepCallback);
        }
    }
}
