/*
 * Runs the Bluetooth printing screens under Robolectric. Two preview screens turn a print JSON
 * into rows and send ESC/POS bytes to the saved default printer. The settings screen stores paper
 * width and copy count, and the search screen picks the printer. Setup clears preferences and
 * gives the enabled adapter exactly one bonded device, and teardown drops the shared print queue's
 * link. The print tests route the device's RFCOMM socket output into a pipe and read it until the
 * expected cuts and the completion toast have arrived.
 */
package com.prinenex.plus.bluetoothprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenex.plus.printe.print.PrintQueue;
import com.prinenex.plus.printe.print.PrintUtil;
import com.prinenex.plus.util.GsonCreater;
import com.prinenex.plus.util.SPUtil;
import com.prinenex.sales.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * The preview screens print to a bonded printer (the shadowed RFCOMM socket, read
 * here), the settings screen saves paper and copies, the search screen chooses the printer.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPrintJobsTest {

    private static final String ADDRESS = "00:11:22:33:44:55";
    private static final Charset GBK = Charset.forName("GBK");
    /**
     * Each printed copy ends with this cut sequence, so counting it in the output counts copies.
     */
    private static final byte[] CUT = {0x1D, 0x56, 0x42, 0x00};

    private Application app;
    private BluetoothDevice printer;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The saved printer, paper type and copy count would otherwise leak from one test into the
        // next.
        SPUtil.getSP(app).edit().clear().commit();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        printer = adapter.getRemoteDevice(ADDRESS);
        shadowOf(printer).setName("小票机");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // The screens and the controller only treat the saved address as usable when it is in the
        // bonded set.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
    }

    @After
    public void tearDown() {
        // Closes the queue's connection so the next test does not reuse a socket whose pipe
        // belonged to this test.
        PrintQueue.getQueue(app).disconnect();
    }

    /** The page's print JSON: a bold title, a plain line, one-, two- and four-cell rows, a picture. */
    private static String printJson() {
        // A solid black 8 by 8 PNG, sent base64 as the "byte" item that prints as a picture.
        Bitmap pic = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        pic.eraseColor(Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        pic.compress(Bitmap.CompressFormat.PNG, 100, png);
        ArrayList<PrinterDataBean> items = new ArrayList<>();
        items.add(item("string", "收银小票", true, "31"));
        // The trailing newline is sent as is, which is why the check looks for "谢谢惠顾\n".
        items.add(item("string", "谢谢惠顾\n", false, null));
        // These three "array" items have one, two and four cells; the list preview types them 1, 2
        // and 4.
        items.add(item("array", "[{\"Cell\":\"合计\"}]", false, null));
        items.add(item("array", "[{\"Cell\":\"商品\"},{\"Cell\":\"金额\"}]", false, null));
        items.add(item("array", "[{\"Cell\":\"a\"},{\"Cell\":\"b\"},{\"Cell\":\"c\"},{\"Cell\":\"d\"}]", false, null));
        items.add(item("byte", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT), false, null));
        return GsonCreater.getGson().toJson(items);
    }

    private static PrinterDataBean item(String type, String data, boolean bold, String size) {
        PrinterDataBean bean = new PrinterDataBean();
        bean.setDataType(type);
        bean.setData(data);
        bean.setFontBlod(bold);
        bean.setFontSize(size);
        return bean;
    }

    private void choosePrinterAnd80mmTwoCopies() {
        // These are the same preference values the search screen writes when a bonded printer is
        // tapped.
        PrintUtil.setDefaultBluetoothDeviceAddress(app, ADDRESS);
        PrintUtil.setDefaultBluetoothDeviceName(app, "小票机");
        // commit() writes synchronously, so the screen built next already reads 80 mm and two
        // copies.
        SPUtil.getSP(app).edit().putString(SPUtil.PRINT_TYPE, "80mm").putInt(SPUtil.PRINT_COPY_NUMS, 2).commit();
    }

    /** The printer's end of the RFCOMM link, with room for whole jobs. */
    private PipedInputStream printerInput() throws Exception {
        // A 1 MiB buffer holds both copies, so the app's writer does not block on a full pipe
        // while this thread only polls.
        PipedInputStream input = new PipedInputStream(1 << 20);
        // This is the well-known Serial Port Profile UUID. Setting the shadow socket's stream must
        // come before the click, so whatever the app writes lands in the pipe.
        shadowOf(printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")))
                .setOutputStream(new PipedOutputStream(input));
        return input;
    }

    /** What the printer got, once it holds that many cuts and the screen has said so (a bounded wait). */
    private static byte[] printed(PipedInputStream input, int cuts) throws Exception {
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        // There are at most 1000 rounds of 10 ms, about ten seconds. The loop stops only once both
        // the cut count is reached and the latest toast reads "打印完成".
        for (int i = 0; i < 1000 && (count(got.toByteArray(), CUT) < cuts
                || !"打印完成".equals(ShadowToast.getTextOfLatestToast())); i++) {
            byte[] buf = new byte[input.available()];
            // When nothing is available the read is skipped, because reading an empty pipe would
            // block this thread.
            got.write(buf, 0, buf.length == 0 ? 0 : input.read(buf));
            Thread.sleep(10);
            // Runs the main-thread work posted from the print side, such as the completion toast.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got.toByteArray();
    }

    /**
     * Counts matches at every offset, overlaps included: for data {1,1,1} and part {1,1}, offsets
     * 0 and 1 match, which gives 2.
     */
    private static int count(byte[] data, byte[] part) {
        int n = 0;
        for (int i = 0; i + part.length <= data.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            n += j == part.length ? 1 : 0;
        }
        return n;
    }

    private static byte[] bytes(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            // Strings become GBK bytes, matching how the app's text reaches the printer in these
            // checks.
            byte[] b = part instanceof String ? ((String) part).getBytes(GBK) : (byte[]) part;
            out.write(b, 0, b.length);
        }
        return out.toByteArray();
    }

    private static String spaces(int n) {
        // Makes n NUL characters and turns each into a space; n = 0 gives "".
        return new String(new char[n]).replace('\0', ' ');
    }

    /** Both screens print two 80 mm copies of the same receipt: title, text, cells, picture, cut. */
    private void assertTwoCopiesFor80mm(byte[] sent, byte[] twoCells, byte[] fourCells) {
        assertEquals(2, count(sent, CUT));
        // This is the title as sent: ESC a 1 to centre, ESC E 1 for bold, then GS ! 0x11, followed
        // by the text.
        assertEquals(2, count(sent, bytes(new byte[]{0x1B, 0x61, 0x01, 0x1B, 0x45, 0x01, 0x1D, 0x21, 0x11}, "收银小票")));
        assertEquals(2, count(sent, bytes("谢谢惠顾\n")));
        assertEquals(2, count(sent, bytes("合计")));
        assertEquals(2, count(sent, twoCells));
        assertEquals(2, count(sent, fourCells));
        // the picture, scaled to 300 dots wide: ESC * 33 with width 300 (44 + 1 * 256)
        assertEquals(2 * 13, count(sent, new byte[]{0x1B, 0x2A, 33, 44, 1}));
        assertEquals("打印完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listPreviewShowsRowsAndPrintsCopiesToTheChosenPrinter() throws Exception {
        choosePrinterAnd80mmTwoCopies();
        BluetoothMainActivity.transObject = new TransObject();
        BluetoothMainActivity.transObject.setPrinteData(printJson());
        ActivityController<BluetoothMainActivity> screen = Robolectric.buildActivity(BluetoothMainActivity.class).setup();
        BluetoothMainActivity activity = screen.get();

        PrintPriviewAdapter rows = (PrintPriviewAdapter) ((ListView) activity.findViewById(R.id.lv_print_preview)).getAdapter();
        // There are six rows, one per JSON item, and the picture row is type 0.
        assertEquals(6, rows.getCount());
        int[] types = {1, 1, 1, 2, 4, 0};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], rows.getItemViewType(i));
        }
        assertEquals("收银小票", ((TextView) rows.getView(0, null, null).findViewById(R.id.tv_onecell_text)).getText().toString());
        // The label shows the saved default printer's name once the printer is chosen before the
        // screen is built.
        assertEquals("小票机", ((TextView) activity.findViewById(R.id.tv_bluetooth_name)).getText().toString());

        PipedInputStream input = printerInput();
        activity.findViewById(R.id.bt_printer).performClick();
        byte[] sent = printed(input, 2);
        // On 80 mm this screen spreads two cells over 48 columns: 商品 is 2 characters times 2
        // columns, then 40 spaces, then 金额 at 4 columns. Four cells take 12 columns each.
        assertTwoCopiesFor80mm(sent, bytes("商品", spaces(40), "金额", "\n"),
                bytes("a", spaces(11), "b", spaces(11), "c", spaces(11), "d", "\n"));
        // turning the device makes the screen again from the same print data
        screen.recreate();
        assertEquals(6, ((ListView) screen.get().findViewById(R.id.lv_print_preview)).getAdapter().getCount());
        // Destroying the screen releases it before teardown drops the print link.
        screen.destroy();
    }

    @Test
    public void layoutPreviewPromptsWithoutPrinterThenPrints() throws Exception {
        BluetoothMainActivity1.transObject = new TransObject();
        BluetoothMainActivity1.transObject.setPrinteData(printJson());
        ActivityController<BluetoothMainActivity1> screen = Robolectric.buildActivity(BluetoothMainActivity1.class).setup();
        BluetoothMainActivity1 activity = screen.get();
        LinearLayout root = activity.findViewById(R.id.ll_printer_preview_root);
        // The layout screen adds one child view per item; child 4 is the four-cell row, holding
        // one view per cell.
        assertEquals(6, root.getChildCount());
        assertEquals(4, ((LinearLayout) root.getChildAt(4)).getChildCount());
        // The text row shows its line without the trailing newline.
        assertEquals("谢谢惠顾", ((TextView) ((LinearLayout) root.getChildAt(1)).getChildAt(0)).getText().toString());
        TextView name = activity.findViewById(R.id.tv_bluetooth_name);
        // No printer is saved yet, because preferences were cleared in setup.
        assertEquals("无配对打印机", name.getText().toString());

        activity.findViewById(R.id.bt_printer).performClick();
        // With no printer saved, the click only prompts and sends nothing.
        assertEquals("请选择蓝牙打印机并连接...", ShadowToast.getTextOfLatestToast());

        choosePrinterAnd80mmTwoCopies();
        // Going through restart and resume makes the screen read the saved printer again, so the
        // same label now shows its name.
        screen.pause().stop().restart().resume();
        assertEquals("小票机", name.getText().toString());
        PipedInputStream input = printerInput();
        activity.findViewById(R.id.bt_printer).performClick();
        byte[] sent = printed(input, 2);
        // this screen lays every "array" row out in equal columns: 24 each for two cells
        assertTwoCopiesFor80mm(sent, bytes("商品", spaces(20), "金额", "\n"),
                bytes("a", spaces(11), "b", spaces(11), "c", spaces(11), "d", "\n"));
        screen.recreate();
        assertEquals(6, ((LinearLayout) screen.get().findViewById(R.id.ll_printer_preview_root)).getChildCount());
        screen.destroy();
    }

    @Test
    public void settingsKeepCopiesWithinOneTo99AndSaveOnlyOnSave() {
        ActivityController<PrintSettingActivity> screen = Robolectric.buildActivity(PrintSettingActivity.class).setup();
        PrintSettingActivity activity = screen.get();
        EditText nums = activity.findViewById(R.id.et_print_nums);
        // With preferences cleared the count starts at one.
        assertEquals("1", nums.getText().toString());
        activity.findViewById(R.id.rl_minus).performClick();
        // Minus at one is refused with a toast and the field stays at 1.
        assertEquals("最小打印份数不能小于1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", nums.getText().toString());
        nums.setText("99");
        activity.findViewById(R.id.rl_plus).performClick();
        // Plus at 99 is refused the same way.
        assertEquals("最大打印份数不能超过99", ShadowToast.getTextOfLatestToast());
        assertEquals("99", nums.getText().toString());
        // One step down from 99 gives the 98 that is saved below.
        activity.findViewById(R.id.rl_minus).performClick();
        activity.findViewById(R.id.rl_80mm).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ib_80_small_ensure).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ib_58_small_ensure).getVisibility());
        // Saving writes both settings, shows "设置成功" and closes the screen.
        activity.findViewById(R.id.bt_printsetting_save).performClick();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("80mm", SPUtil.getSP(app).getString(SPUtil.PRINT_TYPE, null));
        assertEquals(98, SPUtil.getSP(app).getInt(SPUtil.PRINT_COPY_NUMS, 0));

        PrintSettingActivity again = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        assertEquals("98", ((EditText) again.findViewById(R.id.et_print_nums)).getText().toString());
        // These changes are made and then thrown away by Return, so the values saved earlier must
        // still stand.
        again.findViewById(R.id.rl_58mm).performClick();
        again.findViewById(R.id.rl_minus).performClick();
        again.findViewById(R.id.bt_return).performClick();
        assertTrue(again.isFinishing());
        assertEquals("80mm", SPUtil.getSP(app).getString(SPUtil.PRINT_TYPE, null));
        assertEquals(98, SPUtil.getSP(app).getInt(SPUtil.PRINT_COPY_NUMS, 0));

        // 0, or above 99 saved before the field's own check, is stored as 1 copy
        for (String typed : new String[]{"0", "150"}) {
            // Each typed value gets a fresh screen that is saved at once.
            PrintSettingActivity next = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
            ((EditText) next.findViewById(R.id.et_print_nums)).setText(typed);
            next.findViewById(R.id.bt_printsetting_save).performClick();
            assertEquals(1, SPUtil.getSP(app).getInt(SPUtil.PRINT_COPY_NUMS, 0));
        }
    }

    @Test
    public void searchListsDevicesAndTappingTheBondedOneMakesItThePrinter() {
        BluetoothMainActivity.transObject = new TransObject();
        // An empty list still builds the preview screen, whose name label must follow the pick.
        BluetoothMainActivity.transObject.setPrinteData("[]");
        ActivityController<BluetoothMainActivity> preview = Robolectric.buildActivity(BluetoothMainActivity.class).setup();
        SearchBluetoothActivity search = Robolectric.buildActivity(SearchBluetoothActivity.class).setup().get();
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
        shadowOf(other).setName("耳机");
        for (BluetoothDevice device : new BluetoothDevice[]{printer, other}) {
            // Found devices arrive as broadcasts. The bonded printer goes into the matched list
            // and the other device into the unmatched one.
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        shadowOf(Looper.getMainLooper()).idle();
        ListView matched = search.findViewById(R.id.lv_searchbt_matched);
        ListView unmatched = search.findViewById(R.id.lv_searchbt_unmatched);
        assertEquals(1, matched.getAdapter().getCount());
        assertEquals(printer, matched.getAdapter().getItem(0));
        assertEquals(1, unmatched.getAdapter().getCount());
        assertEquals(other, unmatched.getAdapter().getItem(0));

        // Tapping the bonded row saves its address and name, shows the connected toast and updates
        // the preview already open.
        matched.performItemClick(null, 0, 0);
        assertEquals(ADDRESS, PrintUtil.getDefaultBluethoothDeviceAddress(app));
        assertEquals("小票机", PrintUtil.getDefaultBluetoothDeviceName(app));
        assertEquals("小票机已连接", ShadowToast.getTextOfLatestToast());
        assertEquals("小票机", ((TextView) preview.get().findViewById(R.id.tv_bluetooth_name)).getText().toString());
        preview.destroy();
    }
}
