package com.prinenex.plus.baiduocr;

import android.content.Context;
import android.content.SharedPreferences;

import com.prinenex.plus.util.SPUtil;

/**
 * 百度云 access token 的有效性判断
 */
public class TokenUtils {
    // 云端 token 有效期 30 天
    private static final long TOKEN_LIFE = 30L * 24 * 60 * 60 * 1000;

    /**
     * getAuth 保存的 token, 未过期时返回, 否则返回 null
     */
    public static String tokenIsExistAndEffective(Context context) {
        SharedPreferences sp = SPUtil.getSP(context);
        String token = sp.getString(SPUtil.ACCESS_TOKEN_KEY, null);
        long time = sp.getLong(SPUtil.TOKEN_TIME_KEY, 0);
        if (token == null || System.currentTimeMillis() - time >= TOKEN_LIFE) {
            return null;
        }
        return token;
    }
}
