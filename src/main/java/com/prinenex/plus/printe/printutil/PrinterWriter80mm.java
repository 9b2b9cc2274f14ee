package com.prinenex.plus.printe.printutil;

/**
 * 80 mm paper: 576 dots, 48 columns of the normal font.
 */
public class PrinterWriter80mm extends PrinterWriter {

    /**
     * height and width are the makers' (255, and the paper's width in mm); this paper's columns
     * are fixed, so neither changes the layout.
     */
    public PrinterWriter80mm(int height, int width) {
        super(48);
    }
}
