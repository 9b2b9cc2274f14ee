package com.prinenex.plus.printe.printutil;

import com.prinenex.plus.printe.print.GPrinterCommand;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Writes ESC/POS into a buffer, one copy at a time. Text goes out in GBK. Line layout counts
 * columns of the normal font: a character that takes two bytes in GBK (a Chinese one) takes two
 * columns.
 */
public abstract class PrinterWriter {

    private static final Charset GBK = Charset.forName("GBK");

    private final int lineWidth;
    private ByteArrayOutputStream buffer;

    /**
     * lineWidth: the columns of one line of the paper in the normal font.
     */
    protected PrinterWriter(int lineWidth) {
        this.lineWidth = lineWidth;
        open();
    }

    private void open() {
        buffer = new ByteArrayOutputStream();
        write(GPrinterCommand.reset);
    }

    public void write(byte[] data) {
        buffer.write(data, 0, data.length);
    }

    public void setAlignLeft() {
        write(GPrinterCommand.left);
    }

    public void setAlignCenter() {
        write(GPrinterCommand.center);
    }

    public void setEmphasizedOn() {
        write(GPrinterCommand.bold);
    }

    public void setEmphasizedOff() {
        write(GPrinterCommand.bold_cancel);
    }

    /**
     * 0 normal, 1 large (double width and height).
     */
    public void setFontSize(int size) {
        write(size == 1 ? GPrinterCommand.text_big_size : GPrinterCommand.text_normal_size);
    }

    public void print(String text) {
        write(text.getBytes(GBK));
    }

    public void printLineFeed() {
        write(GPrinterCommand.print);
    }

    /**
     * Back to the default gap between lines, after a picture.
     */
    public void setLineGap() {
        write(GPrinterCommand.line_gap_default);
    }

    public void feedPaperCut() {
        write(GPrinterCommand.feed_paper_cut);
    }

    /**
     * This copy's bytes. The writer then starts the next copy, with a reset of its own.
     */
    public byte[] getDataAndClose() {
        byte[] data = buffer.toByteArray();
        open();
        return data;
    }

    /**
     * left at the left edge and right at the right edge of one line, in the font size given
     * (0 or 1); no line feed.
     */
    public void printInOneLine(String left, String right, int textSize) {
        int columns = lineWidth / (textSize + 1);
        print(left + spaces(columns - width(left) - width(right)) + right);
    }

    /**
     * left at the left edge, middle centred, right at the right edge; no line feed.
     */
    public void printInOneLine(String left, String middle, String right, int textSize) {
        int columns = lineWidth / (textSize + 1);
        String start = left + spaces((columns - width(middle)) / 2 - width(left)) + middle;
        print(start + spaces(columns - width(start) - width(right)) + right);
    }

    /**
     * The cells in equal columns of the normal font, each at its column's left edge, then a line
     * feed. A cell wider than its column pushes the next one along.
     */
    public void printInOneLine(String[] cells) {
        int column = lineWidth / cells.length;
        StringBuilder line = new StringBuilder(cells[0]);
        for (int i = 1; i < cells.length; i++) {
            line.append(spaces(i * column - width(line.toString()))).append(cells[i]);
        }
        print(line.toString());
        printLineFeed();
    }

    private static int width(String text) {
        return text.getBytes(GBK).length;
    }

    /**
     * At least one space, so that cells never run together.
     */
    private static String spaces(int count) {
        StringBuilder sb = new StringBuilder(" ");
        for (int i = 1; i < count; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }
}
