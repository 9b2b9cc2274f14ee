package com.prinenex.plus.printe.print;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * Turns a picture into ESC/POS bit-image lines.
 */
public class PrintPic {

    private static PrintPic instance;
    private byte[] data;

    public static synchronized PrintPic getInstance() {
        if (instance == null) {
            instance = new PrintPic();
        }
        return instance;
    }

    /**
     * Reads the picture at once, so the caller may recycle it before printDraw.
     */
    public void init(Bitmap bitmap) {
        data = draw2PxPoint(bitmap);
    }

    public byte[] printDraw() {
        return data;
    }

    /**
     * The picture in bands 24 dots high (ESC * 33, 24-dot double density), one dot a pixel, with
     * no gap between the bands. A pixel is printed when it is opaque and darker than mid grey.
     */
    public static byte[] draw2PxPoint(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(GPrinterCommand.line_gap_none, 0, GPrinterCommand.line_gap_none.length);
        for (int top = 0; top < height; top += 24) {
            out.write(0x1B);
            out.write(0x2A);
            out.write(33);
            out.write(width % 256);
            out.write(width / 256);
            for (int x = 0; x < width; x++) {
                // three bytes a column, the top dot in each byte's high bit
                for (int k = 0; k < 3; k++) {
                    int b = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int y = top + k * 8 + bit;
                        if (y < height && isDark(bmp.getPixel(x, y))) {
                            b |= 0x80 >> bit;
                        }
                    }
                    out.write(b);
                }
            }
            out.write(0x0A);
        }
        return out.toByteArray();
    }

    private static boolean isDark(int color) {
        return Color.alpha(color) > 127
                && Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 < 128000;
    }
}
