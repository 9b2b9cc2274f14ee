/*
 * Turns a list of receipt items into printer byte buffers, one buffer per requested copy, for a 58
 * mm or 80 mm printer. getPrintData walks the stored items in order and checks each item's runtime
 * type. Depending on that type it writes an image, a single text cell or a row of two to eight
 * cells into a PrinterWriter, then adds a feed and cut and collects the writer's bytes.
 * getPrintImage is a separate path that wraps one bitmap in reset and print commands. The width,
 * height and item list are set once in the constructor and read on every call.
 */
package com.prinenex.plus.bluetoothprinter;

import android.graphics.Bitmap;
import android.util.Log;

import com.prinenex.plus.printe.print.GPrinterCommand;
import com.prinenex.plus.printe.print.PrintPic;
import com.prinenex.plus.printe.printutil.PrintDataMaker;
import com.prinenex.plus.printe.printutil.PrinterWriter;
import com.prinenex.plus.printe.printutil.PrinterWriter58mm;
import com.prinenex.plus.printe.printutil.PrinterWriter80mm;
import com.prinenex.plus.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class PrintOrderDataMaker implements PrintDataMaker {

    private int width;
    private int height;
    /**
     * Elements are told apart by instanceof, so the list may mix PicBean with the one- to
     * eight-cell beans; an element of any other type is passed over without output.
     */
    private ArrayList printDataList;  //传过来的打印数据

    /**
     * The list is stored by reference, so changes the caller makes to it before getPrintData are
     * reflected in the printed output.
     */
    public PrintOrderDataMaker(int width, int height, ArrayList printDataList){
        this.width=width;
        this.height=height;
        this.printDataList=printDataList;
    }
    /**
     * Builds num copies; type 58 selects the 58 mm writer and every other value the 80 mm one.
     * With num of 0 or less the loop never runs and an empty list is returned. Any exception
     * discards copies already built, is logged, and also yields an empty list, so a failure looks
     * the same as zero copies.
     */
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
			// One writer instance serves every copy; each pass starts from left alignment, replays
			// the whole item list and ends with feed-and-cut before its bytes are taken.
			for (int i = 0; i < num; i++) {
                printer.setAlignLeft();
                for (int j=0;j<printDataList.size();j++){
                    if (printDataList.get(j) instanceof PicBean) {
                        PrintPic.getInstance();
                        // The picture string is decoded to a bitmap, resized to 300 by 300 and
                        // converted to dot data; any exception here reaches the catch below and
                        // empties the whole result.
                        Bitmap pic = BitmapUtils.transform(BitmapUtils.stringToBitmap(((PicBean) printDataList.get(j)).getData()), 300, 300);
                        byte[] bs2 = PrintPic.draw2PxPoint(pic);
                        printer.write(bs2);
                        printer.setLineGap();
                    } else if (printDataList.get(j) instanceof PrintOneCellBean) {
                        PrintOneCellBean bean=(PrintOneCellBean)printDataList.get(j);
                        String cellContent=bean.getData();
                        //如果是小票的题头，则加粗加大
                        if ("31".equals(bean.getFontSize()) && bean.isFontBlod() & j<=1){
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
                            // Content containing a newline anywhere, not only at its end, gets no
                            // extra line feed; all other content gets one, so it ends its own
                            // line.
                            if (cellContent.contains("\n")) {

                            } else {
                                printer.printLineFeed();
                            }
                        }
                    } else if (printDataList.get(j) instanceof PrintTwoCellBean ) {
                        String cellContent1 = ((PrintTwoCellBean) printDataList.get(j)).getFirstCellName();
                        String cellContent2 = ((PrintTwoCellBean) printDataList.get(j)).getSecondCellName();

                        printer.setFontSize(0);
                        // Two- and three-cell rows use the printInOneLine overloads with a
                        // trailing 0 and are followed by an explicit line feed.
                        printer.printInOneLine(cellContent1, cellContent2, 0);
                        printer.printLineFeed();

                    }else if(printDataList.get(j) instanceof PrintThreCellBean ){
                        String cellContent1 = ((PrintThreCellBean) printDataList.get(j)).getFirstCellName();
                        String cellContent2 = ((PrintThreCellBean) printDataList.get(j)).getSecondCellName();
                        String cellContent3 = ((PrintThreCellBean) printDataList.get(j)).getThirdCellName();
                        printer.setFontSize(0);
                        printer.printInOneLine(cellContent1, cellContent2, cellContent3, 0);
                        printer.printLineFeed();

                    }else if(printDataList.get(j) instanceof PrintFourCellBean ){
                        String cellContent1 = ((PrintFourCellBean) printDataList.get(j)).getFirstCellName();
                        String cellContent2 = ((PrintFourCellBean) printDataList.get(j)).getSecondCellName();
                        String cellContent3 = ((PrintFourCellBean) printDataList.get(j)).getThirdCellName();
                        String cellContent4 = ((PrintFourCellBean) printDataList.get(j)).getFourthCellName();
                        printer.setFontSize(0);
                        // Rows of four to eight cells go through the String array overload and,
                        // unlike two- and three-cell rows, get no printLineFeed here.
                        printer.printInOneLine(new String[]{cellContent1, cellContent2, cellContent3, cellContent4});
                    }else if(printDataList.get(j) instanceof PrintFiveCellBean ){
                        String cellContent1 = ((PrintFiveCellBean) printDataList.get(j)).getFirstCellName();
                        String cellContent2 = ((PrintFiveCellBean) printDataList.get(j)).getSecondCellName();
                        String cellContent3 = ((PrintFiveCellBean) printDataList.get(j)).getThirdCellName();
                        String cellContent4 = ((PrintFiveCellBean) printDataList.get(j)).getFourthCellName();
                        String cellContent5 = ((PrintFiveCellBean) printDataList.get(j)).getFiveCellName();
                        printer.setFontSize(0);
                        printer.printInOneLine(new String[]{cellContent1, cellContent2, cellContent3, cellContent4,cellContent5});
                    }else if(printDataList.get(j) instanceof PrintSixCellBean ){
                        String cellContent1 = ((PrintSixCellBean) printDataList.get(j)).getFirstCellName();
                        String cellContent2 = ((PrintSixCellBean) printDataList.get(j)).getSecondCellName();
                        String cellContent3 = ((PrintSixCellBean) printDataList.get(j)).getThirdCellName();
                        String cellContent4 = ((PrintSixCellBean) printDataList.get(j)).getFourthCellName();
                        String cellContent5 = ((PrintSixCellBean) printDataList.get(j)).getFiveCellName();
                        String cellContent6 = ((PrintSixCellBean) printDataList.get(j)).getSixCellName();
                        printer.setFontSize(0);
                        printer.printInOneLine(new String[]{cellContent1, cellContent2, cellContent3, cellContent4,cellContent5,cellContent6});
                    }else if(printDataList.get(j) instanceof PrintSevenCellBean ){
                        String cellContent1 = ((PrintSevenCellBean) printDataList.get(j)).getFirstCellName();
                        String cellContent2 = ((PrintSevenCellBean) printDataList.get(j)).getSecondCellName();
                        String cellContent3 = ((PrintSevenCellBean) printDataList.get(j)).getThirdCellName();
                        String cellContent4 = ((PrintSevenCellBean) printDataList.get(j)).getFourthCellName();
                        String cellContent5 = ((PrintSevenCellBean) printDataList.get(j)).getFiveCellName();
                        String cellContent6 = ((PrintSevenCellBean) printDataList.get(j)).getSixCellName();
                        String cellContent7 = ((PrintSevenCellBean) printDataList.get(j)).getSevenCellName();
                        printer.setFontSize(0);
                        printer.printInOneLine(new String[]{cellContent1, cellContent2, cellContent3, cellContent4,cellContent5,cellContent6,cellContent7});
                    }else if(printDataList.get(j) instanceof PrintEightCellBean ){
                        String cellContent1 = ((PrintEightCellBean) printDataList.get(j)).getFirstCellName();
                        String cellContent2 = ((PrintEightCellBean) printDataList.get(j)).getSecondCellName();
                        String cellContent3 = ((PrintEightCellBean) printDataList.get(j)).getThirdCellName();
                        String cellContent4 = ((PrintEightCellBean) printDataList.get(j)).getFourthCellName();
                        String cellContent5 = ((PrintEightCellBean) printDataList.get(j)).getFiveCellName();
                        String cellContent6 = ((PrintEightCellBean) printDataList.get(j)).getSixCellName();
                        String cellContent7 = ((PrintEightCellBean) printDataList.get(j)).getSevenCellName();
                        String cellContent8 = ((PrintEightCellBean) printDataList.get(j)).getEightCellName();
                        printer.setFontSize(0);
                        printer.printInOneLine(new String[]{cellContent1, cellContent2, cellContent3, cellContent4,cellContent5,cellContent6,cellContent7,cellContent8});
                    }
                }
			    // feedPaperCut closes each copy; getDataAndClose then yields that copy's bytes as
			    // one list element.
			    printer.feedPaperCut();
                buff = printer.getDataAndClose();
                data.add(buff);
            }

        }catch (Exception ex){
            // String.valueOf turns a null exception message into the text "null".
            Log.d("PrintOrderDataMaker",String.valueOf(ex.getMessage()));
            return new ArrayList<byte[]>();
        }
        return data;
    }

    /**
     * Ignores type and returns three buffers in send order: reset command, image dot data, print
     * command. The bitmap is recycled after init and before printDraw, so the caller must not
     * reuse it; a null bitmap skips the recycle.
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
