/*
 * Passes TemplatePrint.printText a JSON array of template elements, each with DataType, Data,
 * FontBlod and FontSize, and compares what PrinterStandIn records as paper. One template holds
 * text, a row of columns and a Base64 picture. The other is cut short by an element that has no
 * FontSize. The serial number is also read through SMPrinterSerialNo, with and without a printer.
 */
package com.prinenex.plus;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import woyou.aidlservice.jiuiv5.PrinterStandIn;

/** A page's template printed on the built-in printer (the stand-in renders the paper). */
@RunWith(RobolectricTestRunner.class)
public class TemplatePrintTest {

    private static JSONObject item(String type, String data) throws Exception {
        return new JSONObject().put("DataType", type).put("Data", data).put("FontBlod", false).put("FontSize", 24);
    }

    private static JSONObject cell(String text, int width, int align) throws Exception {
        return new JSONObject().put("Cell", text).put("Width", width).put("Align", align);
    }

    @Test
    public void templatePrintsTextColumnsAndPictureThenThreeFeeds() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Three cells with widths 8, 4 and 8 and aligns 0, 1 and 2; the expected line shows them
        // left, centred and right.
        JSONArray cells = new JSONArray().put(cell("Tea", 8, 0)).put(cell("2", 4, 1)).put(cell("9.50", 8, 2));
        JSONArray template = new JSONArray()
                .put(item("string", "Receipt\n"))
                .put(item("array", cells.toString()))
                .put(item("byte", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)));
        PrinterStandIn printer = new PrinterStandIn("SN-0042");

        TemplatePrint.printText(printer, template.toString());

        // The font size is recorded once at the start, the picture is recorded by its 4x3 size,
        // and three feeds close the template after the picture's own line.
        assertEquals("[size 24]Receipt\nTea      2      9.50\n[bitmap 4x3]\n\n\n\n", printer.paper());
        assertEquals("SN-0042", TemplatePrint.SMPrinterSerialNo(printer));
    }

    @Test
    public void elementWithoutFontSizeStopsTemplateWithNoFeedAndNoServiceHasNoSerial() throws Exception {
        JSONObject noSize = item("string", "two\n");
        // Only the middle element loses its FontSize.
        noSize.remove("FontSize");
        JSONArray template = new JSONArray().put(item("string", "one\n")).put(noSize).put(item("string", "three\n"));
        PrinterStandIn printer = new PrinterStandIn("SN-0042");

        TemplatePrint.printText(printer, template.toString());

        // Printing stops at the element without FontSize: the first line reaches the paper, but
        // the third line and the closing feeds do not.
        assertEquals("[size 24]one\n", printer.paper());
        // With no printer, the serial number is the empty string rather than an exception.
        assertEquals("", TemplatePrint.SMPrinterSerialNo(null));
    }
}
