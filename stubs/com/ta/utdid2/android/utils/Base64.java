package com.ta.utdid2.android.utils;

/**
 * Stand-in for the utdid library's Base64 (not served by any registry): hands on to Android's.
 */
public class Base64 {
    public static final int DEFAULT = android.util.Base64.DEFAULT;

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return android.util.Base64.decode(input, flags);
    }
}
