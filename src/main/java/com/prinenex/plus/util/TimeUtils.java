/*
 * Formats a millisecond epoch timestamp string as "yyyy-MM-dd HH:mm:ss" in the device's default
 * time zone.
 */
package com.prinenex.plus.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static String stampToDate(String s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A non-numeric string throws NumberFormatException here.
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

}
