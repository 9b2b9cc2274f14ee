/*
 * Builds printer byte buffers for a 58 mm or 80 mm printer from PrinterDataBean items, one buffer
 * per copy. The output for each item is chosen by its dataType string rather than by its class.
 * "byte" items print as images, "string" items as single lines with a centered, enlarged title
 * rule, and "array" items as JSON lists of cells on one row. getPrintImage wraps a single bitmap
 * in reset and print commands.
 */
package com.prinenex.plus.bluetoothprinter;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.prinenex.plus.printe.print.GPrinterCommand;
import com.prinenex.plus.printe.print.PrintPic;
import com.prinenex.plus.printe.printutil.PrintDataMaker;
import com.prinenex.plus.printe.printutil.PrinterWriter;
import com.prinenex.plus.printe.printutil.PrinterWriter58mm;
import com.prinenex.plus.printe.printutil.PrinterWriter80mm;
import com.prinenex.plus.util.BitmapUtils;
import com.prinenex.plus.util.GsonCreater;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PrintOrderDataMaker1 implements PrintDataMaker {

    private int width;
    private int height;
    /**
     * Filled from the raw ArrayList the constructor takes, so elements are only checked as
     * PrinterDataBean when read in getPrintData; a wrong element type throws there, is caught, and
     * the call returns an empty list.
     */
    private ArrayList<PrinterDataBean> printDataList;  //传过来的打印数据

    public PrintOrderDataMaker1(int width, int height, ArrayList printDataList){
        this.width=width;
        this.height=height;
        this.printDataList=printDataList;
    }
    @Override
    public List<byte[]> getPrintData(int type, int num) {
        PrinterWriter printer = null;
        ArrayList<byte[]> data = new ArrayList<byte[]>();
		byte[] buff = null;
		try {
           if (type == 58) {
               printer = new PrinterWriter58mm(height, width);
            } else {
               printer = new PrinterWriter80mm(height, width);
           }
			for (int i = 0; i < num; i++) {
                printer.setAlignLeft();
                for (int j=0;j<printDataList.size();j++){
                    PrinterDataBean bean=printDataList.get(j);
                    // equals is called on the bean's own dataType, so a null dataType throws and
                    // empties the whole result; a value other than "byte", "string" or "array"
                    // produces no output for that item.
                    if (bean.getDataType().equals("byte")) {
                        Bitmap pic = BitmapUtils.transform(BitmapUtils.stringToBitmap(bean.getData()), 300, 300);
                        byte[] bs2 = PrintPic.draw2PxPoint(pic);
                        printer.write(bs2);

                        printer.setLineGap();
                    } else if (bean.getDataType().equals("string")) {
                        String cellContent=bean.getData();
                        //如果是小票的题头，则加粗加大
                        if ("31".equals(bean.getFontSize()) && bean.isFontBlod() && j<=1){
                            printer.setAlignCenter();
                            printer.setEmphasizedOn();
                            printer.setFontSize(1);
                            printer.print(cellContent);
                            printer.setEmphasizedOff();
                            printer.printLineFeed();
                            printer.setAlignLeft();
                        }else {
                            if (bean.isFontBlod()) {
                                printer.setEmphasizedOn();
                                printer.setFontSize(0);
                                printer.print(cellContent);
                                printer.setEmphasizedOff();
                            } else {
                                printer.setFontSize(0);
                                printer.print(cellContent);
                            }
                            if (cellContent.contains("\n")) {

                            } else {
                                printer.printLineFeed();
                            }
                        }
                    } else if (bean.getDataType().equals("array") ) {
                        // The TypeToken keeps PrintTextBean as the element type for Gson, and each
                        // cell's getCell text fills one column. Example: a JSON array of three
                        // objects gives a three-element cells array and one three-column row, with
                        // no line feed added afterwards.
                        Type listType = new TypeToken< ArrayList<PrintTextBean>>() {}.getType();
                        ArrayList<PrintTextBean> cellBeans= GsonCreater.getGson().fromJson(bean.getData(),listType);
                        String[] cells=new String[cellBeans.size()];
                        for (int m=0;m<cellBeans.size();m++){
                            cells[m]=cellBeans.get(m).getCell();
                        }
                        printer.setFontSize(0);
                        printer.printInOneLine(cells);
                    }
                }
			    printer.feedPaperCut();
                buff = printer.getDataAndClose();
                data.add(buff);
            }

        }catch (Exception ex){
            Log.d("PrintOrderDataMaker",String.valueOf(ex.getMessage()));
            return new ArrayList<byte[]>();
        }
        return data;
    }

    /**
     * Ignores type and returns reset, image dot data and print command in that order; the bitmap
     * is recycled before printDraw, so the caller must not reuse it.
     */
    @Override
    public List<byte[]> getPrintImage(int type, Bitmap bitmap) {
        PrintPic pg = PrintPic.getInstance();
        pg.init(bitmap);
        if(bitmap!=null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
        byte[] bs2 = pg.printDraw();
        ArrayList<byte[]> data = new ArrayList<byte[]>();
        data.add(GPrinterCommand.reset);
        data.add(bs2);
        data.add(GPrinterCommand.print);
        return data;
    }
}
