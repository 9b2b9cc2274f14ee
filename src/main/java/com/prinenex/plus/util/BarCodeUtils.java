/*
 * Keeps process-wide static state for a barcode scanning view, shared through plain getters and
 * setters with no synchronization: the host webview, the ZBarView, its final top and height, the
 * callback ID and a start flag. A helper also guesses a string's charset. getEncoding tries
 * GB2312, ISO-8859-1, UTF-8 and GBK in that order and returns the first whose encode-decode round
 * trip gives back the same string.
 */
package com.prinenex.plus.util;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import io.dcloud.common.DHInterface.IWebview;

/**
 * 二维码扫描功能的全局状态
 */
public class BarCodeUtils {

    private static boolean isNeedStart = true;

    //记录RootView
    private static IWebview iWebview;

    //为RootView添加的子View
    private static ZBarView mZBarView;

    //定义最终的小窗体的高度和顶部位置
    private static int finalTop, finalHeight;

    //定义回调的CallBackID
    private static String callBackID;


    public static int getFinalTop() {
        return finalTop;
    }

    public static void setFinalTop(int finalTop) {
        BarCodeUtils.finalTop = finalTop;
    }

    public static int getFinalHeight() {
        return finalHeight;
    }

    public static void setFinalHeight(int finalHeight) {
        BarCodeUtils.finalHeight = finalHeight;
    }

    public static boolean isIsNeedStart() {
        return isNeedStart;
    }

    public static void setIsNeedStart(boolean isNeedStart) {
        BarCodeUtils.isNeedStart = isNeedStart;
    }

    public static ZBarView getmZBarView() {
        return mZBarView;
    }

    public static void setmZBarView(ZBarView mZBarView) {
        BarCodeUtils.mZBarView = mZBarView;
    }

    public static IWebview getiWebview() {
        return iWebview;
    }

    public static void setiWebview(IWebview iWebview) {
        BarCodeUtils.iWebview = iWebview;
    }

    public static String getCallBackID() {
        return callBackID;
    }

    public static void setCallBackID(String callBackID) {
        BarCodeUtils.callBackID = callBackID;
    }


    /**
     * 判断字符串编码方式
     *
     * @param code 要判断的字符串
     * @return 编码名称，都不匹配时为空字符串
     */
    public static String getEncoding(String code) {
        // Order decides the answer: pure ASCII such as "abc" already round-trips in GB2312 and
        // returns "GB2312", and GBK is reached only for strings that UTF-8 cannot round-trip.
        String encode = "";
        // A null code or an unsupported charset throws inside the try and is swallowed, and the
        // next charset is tried; with null every try fails, so the initial value is returned.
        try {
            if (code.equals(new String(code.getBytes("GB2312"), "GB2312"))) {
                encode = "GB2312";
                return encode;
            }
        } catch (Exception exception) {
        }
        try {
            if (code.equals(new String(code.getBytes("ISO-8859-1"), "ISO-8859-1"))) {
                encode = "ISO-8859-1";
                return encode;
            }
        } catch (Exception exception1) {
        }
        try {
            if (code.equals(new String(code.getBytes("UTF-8"), "UTF-8"))) {
                encode = "UTF-8";
                return encode;
            }
        } catch (Exception exception2) {
        }
        try {
            if (code.equals(new String(code.getBytes("GBK"), "GBK"))) {
                encode = "GBK";
                return encode;
            }
        } catch (Exception exception3) {
        }
        return encode;
    }


}
