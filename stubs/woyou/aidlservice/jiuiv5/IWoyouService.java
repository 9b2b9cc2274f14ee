package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;
import android.os.RemoteException;

/**
 * Stand-in for the Sunmi built-in printer service's AIDL interface (not served by any registry),
 * with the members the app calls. PrinterStandIn is a device behind it.
 */
public interface IWoyouService {

    String getPrinterSerialNo() throws RemoteException;

    void printText(String text, ICallback callback) throws RemoteException;

    void printTextWithFont(String text, String typeface, float fontsize, ICallback callback) throws RemoteException;

    /** One line of cells: widths in character columns; align 0 left, 1 centre, 2 right. */
    void printColumnsText(String[] colsTextArr, int[] colsWidthArr, int[] colsAlign, ICallback callback) throws RemoteException;

    void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException;

    void lineWrap(int n, ICallback callback) throws RemoteException;
}
