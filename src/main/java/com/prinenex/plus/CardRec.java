/*
 * Reads a business-card image from a path, sends it to a cloud OCR endpoint and delivers the
 * parsed fields to a web page callback. The caller sets pWebview and CallBackID, then calls
 * GetDataByPathToJs. The path is checked on the caller's thread and everything else runs on a new
 * thread. The access token comes from TokenUtils, or from getAuth when none is valid; getAuth
 * stores the new token and its fetch time through SPUtil. Each of the four handled exits after the
 * file check sends one callback: OK with a one-element JSON array, or ERROR with a message.
 */
package com.prinenex.plus;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Log;

import com.prinenex.plus.baiduocr.BaiduOCRItems;
import com.prinenex.plus.baiduocr.OCRItemsForRequest;
import com.prinenex.plus.baiduocr.TokenUtils;
import com.prinenex.plus.util.BitmapUtils;
import com.prinenex.plus.util.GsonCreater;
import com.prinenex.plus.util.SPUtil;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardRec extends Service  {
    private static final String TAG = "CardRec";
    /**
     * Both static fields are read when the worker finishes, not when it starts, so they must stay
     * set until the callback fires and are shared by every caller.
     */
    public static IWebview pWebview;
    public static String CallBackID;
    /** The payload of the last successful recognition; a failure calls back with its reason. */
    public static JSONArray newArray = new JSONArray();
    /** The cloud OCR service's base address; a run points it at a stand-in. */
    public static String baseUrl = "https://aip.baidubce.com";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    public static void  GetDataByPathToJs(final Context context, final String path){
        File file = new File(path);
        // A missing path or a directory is only logged, and no callback reaches the page in that
        // case.
        if (!file.exists() || !file.isFile()) {//判断有没有这个文件和文件是不是文件
            String msg = "执行GetDataByPath: 读取image失败," + path +"不是正确的文件";
            ServiceManger.AddLog(context, msg);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap mBitmap = BitmapUtils.getSmallBitmap(path,900,1200);
                    //判断是否有Token或者是否过期
                    String accessToken = TokenUtils.tokenIsExistAndEffective(context);
                    // A null token means none is stored or it has expired. If getAuth also fails,
                    // the page is told and no request is sent.
                    if (accessToken == null){
                        Log.e("wjp", "token 失效，重新获取");
                        //重新获取token

                        accessToken = getAuth(context);
                    }
                    if (accessToken == null) {
                        String msg = "执行GetDataByPath: 获取token失败";
                        ServiceManger.AddLog(context, msg);
                        JSUtil.execCallback(pWebview, CallBackID, msg, JSUtil.ERROR, false);
                        return;
                    }

                    //图片数据经URL编码后放入表单
                    String CardImgData = BitmapUtils.bitmapToString(mBitmap);
                    // Any '+', '&' or '=' in the image text would otherwise be read as form syntax
                    // rather than data.
                    CardImgData = URLEncoder.encode(CardImgData);
                    //网络请求
                    String url = baseUrl + "/rest/2.0/ocr/v1/business_card";
                    AsyncHttpClient mClient = AsyncHttpClient.getInstance(context);
                    // This is a blocking call on the worker thread, and it returns either the
                    // response body or a string containing "err:".
                    String result = mClient.Post(url, CardImgData, accessToken);
                    // Any body that contains "err:" anywhere is also treated as a network failure,
                    // not only the client's own error strings.
                    if (!result.contains("err:")) {
                        OCRItemsForRequest ocrItems = new OCRItemsForRequest();
                        // An error reply from the service has no words_result and is handled in
                        // the else branch through its error_msg.
                        BaiduOCRItems items = GsonCreater.getGson().fromJson(result, BaiduOCRItems.class);
                        // When words_result is null, the error message goes to the log and to
                        // the page.
                        if (items.getWords_result()!=null){
                            // Maps the service's upper-case field names onto OCRItemsForRequest,
                            // e.g. MOBILE to cellphone and PC to postcode, then serializes the
                            // result to one JSON string.
                            ocrItems.setFax(items.getWords_result().getFAX());
                            ocrItems.setName(items.getWords_result().getNAME());
                            ocrItems.setAddress(items.getWords_result().getADDR());
                            ocrItems.setCellphone(items.getWords_result().getMOBILE());
                            ocrItems.setEmail(items.getWords_result().getEMAIL());
                            ocrItems.setPostcode(items.getWords_result().getPC());
                            ocrItems.setTelephone(items.getWords_result().getTEL());
                            ocrItems.setUrl(items.getWords_result().getURL());
                            result = GsonCreater.getGson().toJson(ocrItems);
                            // The page receives the JSON as a string element inside the array, not
                            // as a nested object.
                            newArray = new JSONArray();
                            newArray.put(result);
                            JSUtil.execCallback(pWebview, CallBackID, newArray, JSUtil.OK, false);
                        }else {
                            String msg = "执行GetDataByPath: 解析失败," + items.getError_msg();
                            ServiceManger.AddLog(context, msg);
                            JSUtil.execCallback(pWebview, CallBackID, msg, JSUtil.ERROR, false);
                        }
                    } else {
                        ServiceManger.AddLog(context, "网络链接失败");
                        JSUtil.execCallback(pWebview, CallBackID, "网络链接失败", JSUtil.ERROR, false);
                    }
                }
            }).start();
        }
    }
    public static String getAuth(Context context) {
        // Delegates with the built-in key pair; use the three-argument form to supply other
        // credentials.
        return getAuth(context,"YOUR_API_KEY", "YOUR_SECRET_KEY");
    }
    public static String getAuth(Context context,String ak, String sk) {
        // 获取token地址
        String authHost = baseUrl + "/oauth/2.0/token?";
        // Builds a GET URL for the client-credentials grant, e.g. ak "a" and sk "b" give
        // "grant_type=client_credentials&client_id=a&client_secret=b" after the "?". The keys are
        // not URL-encoded.
        String getAccessTokenUrl = authHost
                // 1. grant_type为固定参数
                + "grant_type=client_credentials"
                // 2. 官网获取的 API Key
                + "&client_id=" + ak
                // 3. 官网获取的 Secret Key
                + "&client_secret=" + sk;
        try {
            URL realUrl = new URL(getAccessTokenUrl);
            // 打开和URL之间的连接
            HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            // 获取所有响应头字段
            Map<String, List<String>> map = connection.getHeaderFields();
            // 遍历所有的响应头字段
            for (String key : map.keySet()) {
                // Headers are only printed to standard error, and the result does not depend on
                // them.
                System.err.println(key + "--->" + map.get(key));
            }
            // 定义 BufferedReader输入流来读取URL的响应
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    connection.getInputStream()));
            String result = "";
            String line;
            // Lines are joined without their line breaks, which JSON parsing does not need.
            while ((line = in.readLine()) != null) {
                result += line;
            }
            JSONObject jsonObject = new JSONObject(result);
            // A non-2xx reply makes getInputStream throw, and a reply without access_token makes
            // getString throw. Both end in the catch, so nothing is stored and null is returned.
            String access_token = jsonObject.getString("access_token");
            // Stores the token and its fetch time in epoch milliseconds in the SPUtil preferences.
            SPUtil.getSP(context).edit().putString(SPUtil.ACCESS_TOKEN_KEY, access_token).apply();
            SPUtil.getSP(context).edit().putLong(SPUtil.TOKEN_TIME_KEY, System.currentTimeMillis()).apply();
            return access_token;
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        // A null result tells GetDataByPathToJs to report an error instead of sending the OCR
        // request.
        return null;
    }
}
