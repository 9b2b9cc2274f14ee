package io.dcloud.feature.internal.sdk;

import io.dcloud.common.DHInterface.IWebview;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the DCloud web runtime's lookup of its running app and open pages. A run registers
 * the pages it plays; the app registered last is the running one.
 */
public class SDK {
    private static final Map<String, IWebview> webviews = new HashMap<String, IWebview>();
    private static String runningAppId = "";

    public static synchronized void registerWebview(String appId, String webviewId, IWebview webview) {
        runningAppId = appId;
        webviews.put(appId + "/" + webviewId, webview);
    }

    public static synchronized String obtainCurrentRunnbingAppId() {
        return runningAppId;
    }

    public static synchronized IWebview obtainWebview(String appId, String webviewId) {
        return webviews.get(appId + "/" + webviewId);
    }
}
