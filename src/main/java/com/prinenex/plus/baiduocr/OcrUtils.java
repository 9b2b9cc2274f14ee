/*
 * Stateless string helpers for sorting recognised card text. They test for digits, letters and
 * Chinese, count or strip characters, and find mobile numbers, websites, emails and six-digit
 * postcodes. The single finders return the first match, or an empty string when there is none.
 * matchZipcode instead collects every match from every line. The patterns are compiled once into
 * static fields and reused.
 */
package com.prinenex.plus.baiduocr;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 识别文字解析用的工具方法
 */
public class OcrUtils {
    // 大陆手机号: 11 位, 1 开头, 第二位 3 至 9, 可带 86 区号, 前后不接别的数字
    private static final Pattern MOBILE = Pattern.compile("(?<!\\d)(?:0{0,2}86)?(1[3-9]\\d{9})(?!\\d)");
    private static final Pattern WEBSITE = Pattern.compile("(?i)(https?://)?[a-z0-9-]+(\\.[a-z0-9-]+)+(/[\\w./?%&=#-]*)?");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+");
    /**
     * The lookarounds stop a six-digit run inside a longer number from matching: 200030 on its own
     * matches, but 1234567 gives no match.
     */
    private static final Pattern ZIPCODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

    /**
     * 是否全为数字
     */
    public static boolean isAllNums(String str) {
        // matches needs the whole string to be digits, so "123a" gives false.
        return str.matches("[0-9]+");
    }

    /**
     * 文字中的手机号, 没有时返回 ""
     */
    public static String getMobileNO(String str) {
        Matcher matcher = MOBILE.matcher(str);
        // Group 1 drops the optional 86 or 0086 prefix: for "+8613912345678" the match is
        // 8613912345678 and the result is 13912345678.
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * 英文字母个数
     */
    public static int getNumOfletters(String str) {
        return str.replaceAll("[^a-zA-Z]", "").length();
    }

    /**
     * 数字个数
     */
    public static int getNumOfdigits(String str) {
        // For example, "Tel 010-1234" gives 7.
        return str.replaceAll("[^0-9]", "").length();
    }

    /**
     * 去掉数字
     */
    public static String deleteNum(String str) {
        return str.replaceAll("[0-9]", "");
    }

    /**
     * 去掉英文字母
     */
    public static String deleteEngletters(String str) {
        return str.replaceAll("[a-zA-Z]", "");
    }

    /**
     * 是否全为汉字
     */
    public static boolean isChinese(String str) {
        // The range U+4E00 to U+9FA5 holds the common CJK ideographs; Chinese punctuation falls
        // outside it, so "你好。" gives false.
        return str.matches("[\\u4e00-\\u9fa5]+");
    }

    /**
     * 是否全为英文字母
     */
    public static boolean isEnglish(String str) {
        return str.matches("[a-zA-Z]+");
    }

    /**
     * 取出文字中的汉字
     */
    public static String getChinese(String str) {
        return str.replaceAll("[^\\u4e00-\\u9fa5]", "");
    }

    /**
     * 去掉空格、制表符和换行
     */
    public static String replaceBlank(String str) {
        // This class matches space, tab, newline, carriage return, form feed and vertical tab, but
        // not the full-width space U+3000.
        return str.replaceAll("\\s", "");
    }

    /**
     * 是否为 http(s) 网址
     */
    public static boolean isHttpUrl(String str) {
        // Unlike matchWebsite, the whole string must be the URL and the scheme is required; a port
        // such as :8080 is allowed.
        return str.matches("(?i)https?://[a-z0-9-]+(\\.[a-z0-9-]+)+(:\\d+)?(/\\S*)?");
    }

    /**
     * 文字中的网址, 没有时返回 ""
     */
    public static String matchWebsite(String str) {
        return find(WEBSITE, str);
    }

    /**
     * 文字中的邮箱, 没有时返回 ""
     */
    public static String matchEmail(String str) {
        return find(EMAIL, str);
    }

    /**
     * 各行文字中的六位邮编
     */
    public static ArrayList<String> matchZipcode(ArrayList<String> list) {
        ArrayList<String> codes = new ArrayList<>();
        // Codes are kept in line order, then in order of position within a line, with duplicates
        // included.
        for (String str : list) {
            Matcher matcher = ZIPCODE.matcher(str);
            while (matcher.find()) {
                codes.add(matcher.group());
            }
        }
        return codes;
    }

    /**
     * Returns the whole match, group 0, whereas getMobileNO returns group 1.
     */
    private static String find(Pattern pattern, String str) {
        Matcher matcher = pattern.matcher(str);
        return matcher.find() ? matcher.group() : "";
    }
}
