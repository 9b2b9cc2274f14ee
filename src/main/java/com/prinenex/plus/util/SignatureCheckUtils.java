/*
 * Reads this app's own signing certificate, either as a string or as a hash code. check() asks
 * SignatureCheck for a key, and on "error" it shows a dialog with a title and message decrypted by
 * TextAESUtils, then kills the process 1.5 seconds later.
 */
package com.prinenex.plus.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;

import com.prinenex.plus.apkcheck.SignatureCheck;

/*
 * 应用签名校验工具类
 * */

public class SignatureCheckUtils {

    /**
     * 通过PackageName获取签名字符串1。
     */
    public static String getSignature1(Context context) {
        String signature = "";
        PackageManager pManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = pManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is used; if the package lookup fails, the empty string is
            // returned.
            Signature sign = packageInfo.signatures[0];
            signature = sign.toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return signature;
    }

    /**
     * 通过PackageName获取签名字符串2。
     */
    public static int getSignature2(Context context) {
        // Stays 0 when the package lookup fails.
        int strCode = 0;
        PackageManager pManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = pManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature sign = packageInfo.signatures[0];
            strCode = sign.hashCode();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return strCode;
    }

    public static void check(final Context context){
        //校验返回error时，弹出提示并在延迟后结束进程
        String successKey = SignatureCheck.getSuccessKey(context);
        // "error".equals handles a null key, and any other value leaves the app running.
        if ("error".equals(successKey)) {
            // Handler() binds to the calling thread's Looper, so check must run on a thread that
            // has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //延迟操作
                    android.os.Process.killProcess(android.os.Process.myPid());

                }
            }, 1500);
            // The kill is already scheduled, so it still happens even if building the dialog
            // throws.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(TextAESUtils.getTitle())
                        .setMessage(TextAESUtils.getMessage());
                AlertDialog dialog = builder.create();
                // Stops the dialog from being dismissed by a tap outside it before the process
                // ends.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


}
