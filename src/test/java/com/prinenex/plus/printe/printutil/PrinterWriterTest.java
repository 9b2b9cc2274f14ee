package com.prinenex.plus.printe.printutil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Line layout: 32 columns on 58 mm, 48 on 80 mm, a Chinese character two columns wide.
 */
public class PrinterWriterTest {

    private static final Charset GBK = Charset.forName("GBK");

    /** The copy's text after its leading reset (ESC @); the writer then starts the next copy. */
    private static String copy(PrinterWriter writer) {
        byte[] data = writer.getDataAndClose();
        assertEquals("\u001b@", new String(data, 0, 2, GBK));
        return new String(Arrays.copyOfRange(data, 2, data.length), GBK);
    }

    private static String spaces(int n) {
        return new String(new char[n]).replace('\0', ' ');
    }

    @Test
    public void twoAndThreeCellLinesSpanThePaper() {
        PrinterWriter w58 = new PrinterWriter58mm(255, 58);
        PrinterWriter w80 = new PrinterWriter80mm(255, 80);
        w58.printInOneLine("Tea", "9.50", 0);
        assertEquals("Tea" + spaces(25) + "9.50", copy(w58));
        w80.printInOneLine("商品", "金额", 0);
        assertEquals("商品" + spaces(40) + "金额", copy(w80));
        // large font: half the columns
        w80.printInOneLine("合计", "9", 1);
        assertEquals("合计" + spaces(19) + "9", copy(w80));
        // the middle cell centred: it starts at column (32 - 4) / 2
        w58.printInOneLine("数量", "单价", "金额", 0);
        assertEquals("数量" + spaces(10) + "单价" + spaces(10) + "金额", copy(w58));
        // too long for the line: one space still parts the cells
        w58.printInOneLine("一二三四五六七八九十一二三四五六", "1", 0);
        assertEquals("一二三四五六七八九十一二三四五六 1", copy(w58));
    }

    @Test
    public void cellArraysTakeEqualColumnsAndEndTheLine() {
        PrinterWriter w80 = new PrinterWriter80mm(255, 80);
        w80.printInOneLine(new String[]{"a", "b", "c", "d"});
        assertEquals("a" + spaces(11) + "b" + spaces(11) + "c" + spaces(11) + "d\n", copy(w80));
        // 8 columns each on 58 mm; a wide cell pushes the next along, later cells find their columns again
        PrinterWriter w58 = new PrinterWriter58mm(255, 58);
        w58.printInOneLine(new String[]{"很长的商品名称", "1", "2", "3"});
        assertEquals("很长的商品名称 1 2" + spaces(6) + "3\n", copy(w58));
    }
}
