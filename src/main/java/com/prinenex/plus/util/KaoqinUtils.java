/*
 * Holds attendance-location state in static fields shared by all callers: the last Baidu location,
 * the start time of a location request, the webview and callback id, and a flag that turns on an
 * on-screen dialog. showLocationInfoDialog reads startTime to compute elapsed time and formats the
 * location. It always appends a log line through write2SD, and only when the flag is set does it
 * show an AlertDialog on the stored webview's activity. So setStartTime, and setKaoqin_IWebview
 * when the flag is on, must run before it. convertToGaode wraps AMap coordinate conversion.
 */
package com.prinenex.plus.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;

import io.dcloud.common.DHInterface.IWebview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p>
 * 移动考勤工具类
 */

public class KaoqinUtils {

    private static BDLocation bdLocation;//百度定位获取当前位置信息
    //记录百度定位耗时
    private static long startTime;
    /**
     * Its activity hosts the dialog in showLocationInfoDialog, so it must be set whenever
     * locationToJsflag is true.
     */
    private static IWebview kaoqin_IWebview;
    private static String kaoqin_callId;
    /**
     * Defaults to false, in which case showLocationInfoDialog only writes the file log and shows
     * no dialog.
     */
    private static boolean locationToJsflag = false;

    public static BDLocation getBdLocation() {
        return bdLocation;
    }

    public static void setBdLocation(BDLocation location) {
        bdLocation = location;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void setStartTime(long startTime) {
        KaoqinUtils.startTime = startTime;
    }

    public static IWebview getKaoqin_IWebview() {
        return kaoqin_IWebview;
    }

    public static void setKaoqin_IWebview(IWebview kaoqin_IWebview) {
        KaoqinUtils.kaoqin_IWebview = kaoqin_IWebview;
    }

    public static String getKaoqin_callId() {
        return kaoqin_callId;
    }

    public static void setKaoqin_callId(String kaoqin_callId) {
        KaoqinUtils.kaoqin_callId = kaoqin_callId;
    }

    public static boolean isLocationToJsflag() {
        return locationToJsflag;
    }

    public static void setLocationToJsflag(boolean locationToJsflag) {
        KaoqinUtils.locationToJsflag = locationToJsflag;
    }

    /**
     * 将数据追加写入外部存储com.prinenex.erp目录下的指定文件中
     * DataStr为写入的数据信息
     * filename 传入的文件名
     */
    public static void write2SD(String fileName, String DataStr) throws IOException {
        // The directory sits directly under the external storage root, and every entry from this
        // class goes into it.
        File path = new File(Environment.getExternalStorageDirectory() + "/com.prinenex.erp/");//定义路径
        if (!path.exists()) {
            // The boolean result of mkdir is ignored; if the directory cannot be made,
            // createNewFile fails and the catch below swallows it.
            path.mkdir();
        }
        File file = new File(path, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opens in append mode, so each call adds to the end of the file.
            FileOutputStream fos = new FileOutputStream(file, true);//这里的第二个参数代表追加还是覆盖，true为追加，flase为覆盖
            // Adds CRLF so every call produces one line in the file.
            DataStr = DataStr + "\r\n";
            try {
                fos.write(DataStr.getBytes());
            } finally {
                // Runs in finally, so the stream is closed even when write throws.
                fos.close();
            }
        } catch (Exception e) {
            // Failures are only printed here, so the caller gets no error when nothing was
            // written.
            e.printStackTrace();
        }

    }


    //转换为高德坐标
    public static LatLng convertToGaode(Context context, LatLng spourceLat, CoordinateConverter.CoordType CoordTypeValue) {

        // from and coord must both be set before convert, which returns the point in AMap's
        // coordinate system.
        CoordinateConverter converter = new CoordinateConverter(context);
        converter.from(CoordTypeValue);
        converter.coord(spourceLat);
        return converter.convert();

    }

    public static void showLocationInfoDialog(BDLocation pBDLocation, String sLocationDesc) {

        // Elapsed time since setStartTime, for example start 1000 and now 1850 gives "850毫秒".
        String time = (System.currentTimeMillis() - getStartTime()) + "毫秒";
        //定位类型
        String sCurrentLocationType = "";
        // Only the network, GPS and offline types get a label; any other type leaves the label
        // empty.
        int locType = pBDLocation.getLocType();
        if (locType == BDLocation.TypeNetWorkLocation) {
            Log.d("wjp", pBDLocation.getNetworkLocationType());
            sCurrentLocationType = "网络定位";
        } else if (locType == BDLocation.TypeGpsLocation) {
            // GPS定位
            sCurrentLocationType = "GPS定位\n当前GPS搜星数:" + pBDLocation.getSatelliteNumber();
        } else if (locType == BDLocation.TypeOffLineLocation) {
            sCurrentLocationType = "离线定位";
        }

        // This multi-line text is used only for the dialog.
        String sDisplayMessage =
                "经度:" + pBDLocation.getLongitude()
                        + "\n纬度:" + pBDLocation.getLatitude()
                        + "\n位置描述:" + sLocationDesc
                        + "\n定位类型:" + sCurrentLocationType
                        + "\n定位耗时:" + time
                        + "\n定位精确度:" + pBDLocation.getRadius();

        // Single-line form for the file; newlines are replaced because the GPS label contains one,
        // and write2SD keeps one entry per line.
        String sLog = "(经度:" + pBDLocation.getLongitude() + "纬度:"
                + pBDLocation.getLatitude()
                + ") ;位置描述:"
                + sLocationDesc
                + ";定位类型:"
                + sCurrentLocationType.replace("\n", " ")
                + ";定位时间:" + TimeUtils.stampToDate(String.valueOf(System.currentTimeMillis()))
                + ";定位耗时:" + time
                + ";定位精度:" + pBDLocation.getRadius();


        try {
            // Logging happens whether or not the dialog is shown.
            KaoqinUtils.write2SD("locationInfo.txt", sLog);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (isLocationToJsflag()) {
            /**
             * 提示定位信息
             */
            AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(getKaoqin_IWebview().getActivity());
            alertbBuilder.setTitle("定位信息:");
            alertbBuilder.setMessage(sDisplayMessage);
            alertbBuilder.setPositiveButton("确定", null);
            alertbBuilder.show();
        }
    }
}
