package com.prinenex.plus.printe.printutil;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Makes the bytes of a print job for paper type 58 or 80 (mm).
 */
public interface PrintDataMaker {

    /**
     * num copies, one byte array each.
     */
    List<byte[]> getPrintData(int type, int num);

    List<byte[]> getPrintImage(int type, Bitmap bitmap);
}
