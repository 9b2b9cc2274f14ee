/*
 * Lazily creates one SharedPreferences instance and one shared Editor, both cached in static
 * fields behind double-checked locking. getEditor builds on getSP(context), so the editor writes
 * to whichever preferences file was cached first.
 */
package com.prinenex.plus.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

    public static String PRINT_TYPE = "print_type";
    public static String PRINT_COPY_NUMS = "print_copy_nums";

    public static String ACCESS_TOKEN_KEY = "access_token";
    public static String TOKEN_TIME_KEY = "token_time";

    /**
     * Whichever getSP overload runs first decides the file that every later call returns.
     */
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;

    public static SharedPreferences getSP(Context context){
        if(sp == null){
            synchronized(SPUtil.class){
                if(sp == null){
                    sp = context.getSharedPreferences("prinenex_sp",Context.MODE_PRIVATE);
                }
            }
        }
        return sp;
    }
    /**
     * sp_name matters only on the first call; once sp is cached, the cached instance is returned
     * whatever the name.
     */
    public static SharedPreferences getSP(Context context, String sp_name){
        if(sp == null){
            synchronized(SPUtil.class){
                if(sp == null){
                    sp = context.getSharedPreferences(sp_name,Context.MODE_PRIVATE);
                }
            }
        }
        return sp;
    }

    public static SharedPreferences.Editor getEditor(Context context){
        if(editor == null){
            synchronized(SPUtil.class){
                if(editor == null){
                    editor = getSP(context).edit();
                }
            }
        }
        return editor;
    }



}
