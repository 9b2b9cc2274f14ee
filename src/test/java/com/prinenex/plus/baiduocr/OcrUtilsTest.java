/*
 * Tests the OcrUtils string helpers that sort recognised text lines. They cover mobile-number
 * extraction, counting and stripping digits, letters and Chinese, and matching websites, emails
 * and six-digit postcodes. Each case passes a literal string and compares the result, so no state
 * is shared between tests.
 */
package com.prinenex.plus.baiduocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The text rules the parser classifies lines by. */
public class OcrUtilsTest {

    @Test
    public void mobileNumberIsElevenDigitsOneThenThreeToNine() {
        assertEquals("13812345678", OcrUtils.getMobileNO("shouji:13812345678"));
        // The "+86" country prefix does not count against the number: the eleven digits that start
        // with 1 are still found after it.
        assertEquals("19912345678", OcrUtils.getMobileNO("Tel+8619912345678 Tom"));
        // A second digit of 2 falls outside 3 to 9, so an empty string comes back rather than
        // null.
        assertEquals("", OcrUtils.getMobileNO("12812345678"));
        assertEquals("", OcrUtils.getMobileNO("1381234567"));
        assertEquals("", OcrUtils.getMobileNO("138123456789"));
        // A fourteen-digit run yields nothing even though "13812345678" sits inside it, so the
        // eleven digits must stand alone.
        assertEquals("", OcrUtils.getMobileNO("02513812345678"));
    }

    @Test
    public void digitsLettersAndChinese() {
        assertTrue(OcrUtils.isAllNums("100080"));
        assertFalse(OcrUtils.isAllNums("10008O"));
        assertFalse(OcrUtils.isAllNums(""));
        // Only digits count: 8, 6, then 0101 2345 678 give 2 + 11 = 13, and the plus sign, space
        // and dashes are ignored.
        assertEquals(13, OcrUtils.getNumOfdigits("+86 010-1234-5678"));
        // T, e, l, F, a and x make six; the colon, space and the two Chinese characters are not
        // letters here.
        assertEquals(6, OcrUtils.getNumOfletters("Tel:Fa 传真x"));
        assertEquals("Tel:-", OcrUtils.deleteNum("Tel:010-123"));
        assertEquals(":010 张", OcrUtils.deleteEngletters("Tel:010 张"));
        assertTrue(OcrUtils.isChinese("张三"));
        assertFalse(OcrUtils.isChinese("张三 Li"));
        assertTrue(OcrUtils.isEnglish("Sales"));
        assertFalse(OcrUtils.isEnglish("dianhua:"));
        // Letters, the space, the colon and the digit are all dropped, which leaves only the four
        // Chinese characters in order.
        assertEquals("王五经理", OcrUtils.getChinese("Sales王五 经理:1"));
        assertEquals("a@b.cn", OcrUtils.replaceBlank(" a @ b.\tcn\n"));
    }

    @Test
    public void websitesEmailsAndPostcodes() {
        assertTrue(OcrUtils.isHttpUrl("http://www.trade.cn/about"));
        assertTrue(OcrUtils.isHttpUrl("HTTPS://trade.com.cn"));
        assertFalse(OcrUtils.isHttpUrl("www.trade.cn"));
        assertFalse(OcrUtils.isHttpUrl("http://网址"));
        assertEquals("www.example.com", OcrUtils.matchWebsite(":www.example.com"));
        assertEquals("http://trade.cn/a", OcrUtils.matchWebsite("网址http://trade.cn/a"));
        assertEquals("", OcrUtils.matchWebsite("wangzhi:"));
        assertEquals("li.si@trade.com.cn", OcrUtils.matchEmail("youxiang:li.si@trade.com.cn"));
        assertEquals("", OcrUtils.matchEmail("li.si@"));
        // Results keep input order; "1000800" is seven digits and gives no code, and
        // "021-12345678" adds none beside "200120".
        assertEquals(Arrays.asList("100080", "200120"), OcrUtils.matchZipcode(new ArrayList<>(Arrays.asList(
                "北京市海淀区100080", "大街1号", "上海200120 021-12345678", "1000800"))));
    }
}
