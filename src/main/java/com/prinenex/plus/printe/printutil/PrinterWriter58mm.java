package com.prinenex.plus.printe.printutil;

/**
 * 58 mm paper: 384 dots, 32 columns of the normal font.
 */
public class PrinterWriter58mm extends PrinterWriter {

    /**
     * height and width are the makers' (255, and the paper's width in mm); this paper's columns
     * are fixed, so neither changes the layout.
     */
    public PrinterWriter58mm(int height, int width) {
        super(32);
    }
}
