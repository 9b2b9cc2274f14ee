/*
 * Prints a template of JSON items on a receipt printer reached through IWoyouService. printText
 * walks the array in order and sends each item as an image, a row of columns or plain text, then
 * feeds three lines. A remote or JSON error stops the loop at that item, prints a stack trace and
 * returns. Items sent before the error stay printed, and later items are skipped.
 */
package com.prinenex.plus;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;

import com.prinenex.plus.util.BitmapUtils;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class TemplatePrint extends Service {
    private static final String TAG = "TemplatePrints";
    public static IWebview pWebview;
    public static String CallBackID;

    private static ICallback callback;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns the printer's serial number, or an empty string when the call throws, which includes
     * a null service.
     */
    public static String SMPrinterSerialNo(IWoyouService sunmiPrinterService){
        try {

            return sunmiPrinterService.getPrinterSerialNo();
        } catch (Exception e) {
            return "";
        }
    }
    public static void printText(IWoyouService sunmiPrinterService,String text) {
        try {
            // text must be a JSON array of objects, each with DataType, Data, FontBlod and
            // FontSize. A missing key throws and ends the loop, even for a key the item's type
            // does not use, e.g. an image item still needs FontSize.
            JSONArray datas = new JSONArray(text);
            for (int i=0;i<datas.length();i++){
                JSONObject TemplateData = datas.getJSONObject(i);
                String DataType = TemplateData.getString("DataType");
                String Data = TemplateData.getString("Data");
                boolean Blod = TemplateData.getBoolean("FontBlod");
                int FontSize = TemplateData.getInt("FontSize");
                // DataType is matched without regard to case: "byte" means Data is Base64 image
                // data, "array" means Data is a JSON array of columns, and anything else prints
                // Data as text.
                if (DataType.equalsIgnoreCase("byte")){
                    //显示图片
                    byte[] bytes = Base64.decode(Data.getBytes(), Base64.DEFAULT);
                    Bitmap bitmap = BitmapUtils.decodeBitmap(bytes,99999,99999);
                    sunmiPrinterService.printBitmap(bitmap,callback);
                    // A newline after the image separates it from the next item.
                    sunmiPrinterService.printText("\n",callback);
                }else if (DataType.equalsIgnoreCase("array")){
                    //单行多栏样式
                    JSONArray Cells = new JSONArray(Data);
                    // Three parallel arrays hold one slot per column for the Cell text, Width and
                    // Align, e.g. two cells give three arrays of length 2.
                    String[] strings = new String[Cells.length()];
                    int[] widthArr = new int[Cells.length()];
                    int[] alighArr = new int[Cells.length()];
                    for (int l =0; l< Cells.length();l++){
                        JSONObject CellData = Cells.getJSONObject(l);
                        strings[l] = CellData.getString("Cell");
                        widthArr[l] = CellData.getInt("Width");
                        alighArr[l] = CellData.getInt("Align");
                    }
                    sunmiPrinterService.printColumnsText(strings,widthArr,alighArr,callback);
                }else{
                    //打印str类型数据
                    sunmiPrinterService.printTextWithFont(Data, "", FontSize,callback);
                }
            }
            // Three lines are fed once after the last item, and an error earlier in the loop skips
            // this feed.
            sunmiPrinterService.lineWrap(3,callback);
        }catch (RemoteException e){
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
