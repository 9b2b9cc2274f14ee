/*
 * Handles taps on notifications that arrive as broadcasts. For the SERVICE_NOTIFICATION action it
 * reads the serialized DatasBean extra and turns five of its fields into a JSON string. It then
 * brings the app forward and runs the front-end callback whose ID and webview UUID were saved in
 * SharedPreferences, passing that JSON. Any other action just starts PrineNexMainActivity.
 * moveAppToFront reads the toJson field, so onReceive must fill it first, because with no running
 * task that JSON is committed to SharedPreferences before PrineNexMain is launched.
 */
package com.prinenex.plus.receiver;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.prinenex.plus.activity.PrineNexMain;
import com.prinenex.plus.activity.PrineNexMainActivity;
import com.prinenex.plus.bean.ZBNotification;
import com.prinenex.plus.util.SPUtil;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;
import io.dcloud.feature.internal.sdk.SDK;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyClickReceiver extends BroadcastReceiver {
    /**
     * Compared with the intent's action in onReceive; a broadcast with any other action,
     * CLIENT_NOTIFICATION included, goes to the branch that opens PrineNexMainActivity.
     */
    public static String SERVICE_NOTIFICATION = "service_notification";
    public static String CLIENT_NOTIFICATION = "client_notification";

    ZBNotification.DatasBean datasBean;
    String toJson;
    String pCallBackID, webviewUUID;
    IWebview pWebView;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("提醒过程","intent.getAction()==="+intent.getAction());

        if(intent.getAction().equals(SERVICE_NOTIFICATION)){

            Log.d("NotifyClickReceiver", "NotifyClickReceiver---onReceive");
            //如果收到了消息,就去反序列化bean,并拿出来
            datasBean = (ZBNotification.DatasBean) intent.getSerializableExtra("datasBean");


            //===========向前端传递的数据===========

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name",datasBean.getName());
                jsonObject.put("typeid",datasBean.getTypeid());
                jsonObject.put("count",datasBean.getCount());
                jsonObject.put("listurl",datasBean.getListurl());
                jsonObject.put("firstmsg",datasBean.getFirstmsg());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Must be set before moveAppToFront, which saves this string to SharedPreferences when
            // no running task belongs to the app.
            toJson = jsonObject.toString();

            //============================

            //将程序移栽到前台
            moveAppToFront(context);

            //现在将监听推送信息的页面显示出来
            //============1.拿出前端传来的callBackID 和webViewUUID
            pCallBackID = SPUtil.getSP(context).getString("callBackID_NoticeEventListener", "");
            webviewUUID = SPUtil.getSP(context).getString("webviewUUID_NoticeEventListener", "");
            Log.d("NotifyClickReceiver", "pCallBackID: " + pCallBackID + "   webviewUUID :" + webviewUUID);

            //============2.根据当前运行的应用和WebViewUUID,拿出对应的webView ========
            pWebView = SDK.obtainWebview(SDK.obtainCurrentRunnbingAppId(), webviewUUID);

            //============3.执行回调
            JSUtil.execCallback(pWebView, pCallBackID, toJson, JSUtil.OK, true);

            // The callback runs after either path of moveAppToFront, including right after a fresh
            // launch.
            Log.d("NotifyClickReceiver", "NotifyClickReceiver JSUtil.execCallback  has done");

        }else {  //进入客户端通知点击事件
            //去启动ZBintelMainActivity
            PrineNexMainActivity.start(context);
        }

    }


    /**
     * 将如果程序已经启动就移栽到前台，如果没有启动，再启动
     *
     * @param context 上下文对象
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void moveAppToFront(Context context) {
        //1.找到任务管理器
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //2.找到正在运行的任务Task-----AppTaskList
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(20);

        // Scans at most the 20 tasks returned by getRunningTasks and acts on the first whose top
        // activity belongs to this package.
        for (int i = 0; i < runningTasks.size(); i++) {
            //3.找到仁务栈集合中是否有我的应用
            if (context.getPackageName().equals(runningTasks.get(i).topActivity.getPackageName())) {
                Log.d("NotifyClickReceiver", "回退栈集合中有我的应用：" + runningTasks.get(i).topActivity.getPackageName());
                //4.如果已经运行了就放到最前面
                am.moveTaskToFront(runningTasks.get(i).id, ActivityManager.MOVE_TASK_WITH_HOME);

                //需要启动一次
                String className = runningTasks.get(i).topActivity.getClassName();

                //5.模拟一次点击
                Intent mIntent = new Intent();
                // After moveTaskToFront, the top activity's class is started again with a
                // launcher-style MAIN intent.
                mIntent.setAction(Intent.ACTION_MAIN);
                mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                try {
                    mIntent.setComponent(new ComponentName(context, Class.forName(className)));
                } catch (ClassNotFoundException e) {
                    // If the class cannot be loaded, the error is only printed, and the intent is
                    // still started without a component.
                    e.printStackTrace();
                }
                // NEW_TASK is needed to start an activity from a receiver context, and
                // REORDER_TO_FRONT brings an existing instance of that activity to the top instead
                // of stacking a new one.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(mIntent);

                // Returning here leaves the fresh-launch path below for the case where no task
                // matched.
                return;
            }
        }
        // Reached only when no scanned task belongs to this package. The hasNotifyToProcess flag
        // and the JSON are written with commit(), which is synchronous, so they are stored before
        // PrineNexMain starts.
        Log.d("NotifyClickReceiver", "RunningTasks do not have ours app");

        //放到sp中需要进行处理的
        SPUtil.getEditor(context)
                .putBoolean("hasNotifyToProcess",true)
                .putString("notifyMessageJson",toJson)
                .commit();
        Log.d("NotifyClickReceiver", "存入之前的toJson = "+toJson);

        //代表前台所有应用中都没有我的应用
        //创建一个Intent
        Intent mIntent = new Intent(context, PrineNexMain.class);
        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        //加上IntentAction
        mIntent.setAction(Intent.ACTION_MAIN);
        // setFlags replaces every flag set on the intent so far, leaving exactly these two.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(mIntent);
        Log.d("NotifyClickReceiver", "start  ours app");


    }
}
