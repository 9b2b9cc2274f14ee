package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;

/**
 * Stand-in for the Sunmi built-in printer (a device): renders what the service is sent onto a
 * paper of text a run can read. Text printed with a font starts with its size, "[size 24]";
 * a column line is its cells padded to their widths (a character above U+00FF takes two columns)
 * by their alignments, then a line feed; a bitmap is the mark "[bitmap WxH]" (its line goes on
 * until a "\n"); a line feed is "\n".
 */
public class PrinterStandIn implements IWoyouService {
    private final String serialNo;
    private final StringBuilder paper = new StringBuilder();

    public PrinterStandIn(String serialNo) {
        this.serialNo = serialNo;
    }

    /** Everything printed so far. */
    public String paper() {
        return paper.toString();
    }

    @Override
    public String getPrinterSerialNo() {
        return serialNo;
    }

    @Override
    public void printText(String text, ICallback callback) {
        paper.append(text);
    }

    @Override
    public void printTextWithFont(String text, String typeface, float fontsize, ICallback callback) {
        paper.append("[size ").append(Math.round(fontsize)).append(']').append(text);
    }

    @Override
    public void printColumnsText(String[] texts, int[] widths, int[] aligns, ICallback callback) {
        for (int i = 0; i < texts.length; i++) {
            int pad = Math.max(0, widths[i] - columns(texts[i]));
            int left = aligns[i] == 2 ? pad : aligns[i] == 1 ? pad / 2 : 0;
            paper.append(spaces(left)).append(texts[i]).append(spaces(pad - left));
        }
        paper.append('\n');
    }

    @Override
    public void printBitmap(Bitmap bitmap, ICallback callback) {
        paper.append("[bitmap ").append(bitmap.getWidth()).append('x').append(bitmap.getHeight()).append(']');
    }

    @Override
    public void lineWrap(int n, ICallback callback) {
        paper.append(spaces(n).replace(' ', '\n'));
    }

    private static int columns(String text) {
        int n = 0;
        for (int i = 0; i < text.length(); i++) {
            n += text.charAt(i) > 0xFF ? 2 : 1;
        }
        return n;
    }

    private static String spaces(int n) {
        return new String(new char[n]).replace('\0', ' ');
    }
}
