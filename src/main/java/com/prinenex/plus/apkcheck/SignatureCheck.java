package com.prinenex.plus.apkcheck;

import android.content.Context;

import com.prinenex.plus.util.SignatureCheckUtils;

/**
 * 应用签名校验: 比较应用的签名证书与发布证书。
 */
public class SignatureCheck {

    /**
     * The release signing certificate as Signature.toCharsString(). It is not in this repository,
     * so it stays empty and no certificate matches it.
     */
    private static final String RELEASE_SIGNATURE = "";

    /** "success" when the app is signed with the release certificate, else "error". */
    public static String getSuccessKey(Context context) {
        String signature = SignatureCheckUtils.getSignature1(context);
        if (!RELEASE_SIGNATURE.isEmpty() && RELEASE_SIGNATURE.equals(signature)) {
            return "success";
        }
        return "error";
    }
}
