package com.prinenex.plus.printe.print;

/**
 * The ESC/POS commands the print makers and PrinterWriter send.
 */
public class GPrinterCommand {
    /** ESC @: initialise the printer (alignment, emphasis and size back to normal). */
    public static final byte[] reset = {0x1B, 0x40};
    /** LF: print the line and feed one line. */
    public static final byte[] print = {0x0A};
    /** ESC a n: align left, centre. */
    public static final byte[] left = {0x1B, 0x61, 0x00};
    public static final byte[] center = {0x1B, 0x61, 0x01};
    /** ESC E n: emphasis on, off. */
    public static final byte[] bold = {0x1B, 0x45, 0x01};
    public static final byte[] bold_cancel = {0x1B, 0x45, 0x00};
    /** GS ! n: normal size; double width and height. */
    public static final byte[] text_normal_size = {0x1D, 0x21, 0x00};
    public static final byte[] text_big_size = {0x1D, 0x21, 0x11};
    /** ESC 3 0: no gap between lines, so that a picture's 24-dot bands join up. */
    public static final byte[] line_gap_none = {0x1B, 0x33, 0x00};
    /** ESC 2: the default gap between lines. */
    public static final byte[] line_gap_default = {0x1B, 0x32};
    /** GS V 66 0: feed the paper to the cutter and cut. */
    public static final byte[] feed_paper_cut = {0x1D, 0x56, 0x42, 0x00};
}
