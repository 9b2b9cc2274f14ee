/*
 * Shows a print preview of JSON print data handed over in transObject, then prints it to a paired
 * Bluetooth printer. onCreate parses the JSON into PrinterDataBean items, and initPrintePreview
 * turns each item into a picture or table-row bean in printePreviewDataList, which
 * PrintPriviewAdapter lists on screen. The print button checks the remembered printer name and the
 * adapter state. It then builds ESC byte chunks on a worker thread with PrintOrderDataMaker, sized
 * for the paper width and copy count read from shared preferences, and hands them to PrintQueue.
 * BluetoothController callbacks and EventBus events update the printer-name label and show toasts.
 */
package com.prinenex.plus.bluetoothprinter;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.prinenex.plus.eventbus.MessageEvent;
import com.prinenex.plus.printe.BluetoothController;
import com.prinenex.plus.printe.base.AppInfo;
import com.prinenex.plus.printe.bt.BluetoothActivity;
import com.prinenex.plus.printe.print.PrintMsgEvent;
import com.prinenex.plus.printe.print.PrintQueue;
import com.prinenex.plus.printe.util.ToastUtil;
import com.prinenex.plus.util.GsonCreater;
import com.prinenex.plus.util.SPUtil;
import com.prinenex.sales.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BluetoothController reports adapter and pairing state through the PrinterInterface callbacks,
 * and each one rewrites tv_bluetooth_name.
 */
public class BluetoothMainActivity extends BluetoothActivity implements View.OnClickListener, BluetoothController.PrinterInterface {

    private ImageButton bt_return, bt_printerSetting, bt_printer, bt_search_bluetooth;
    private TextView tv_title, tv_bluetooth_name;
    private ListView lv_print_preview;
    private PrintPriviewAdapter printPriviewAdapter;
    BluetoothController bluetoothController;
    String printContent;
    /**
     * Result of parsing printContent. initPrintePreview iterates it, so the JSON must parse to a
     * list and not to null.
     */
    ArrayList<PrinterDataBean> printerDataList;
    /**
     * The bean fields from here to printEightCellBean hold only the last bean built of their kind.
     * Each is reassigned per row, and the list, not these fields, keeps every row.
     */
    PicBean picBean;
    PrintOneCellBean printOneCellBean;
    PrintTwoCellBean printTwoCellBean;
    PrintThreCellBean printThreCellBean;
    PrintFourCellBean printFourCellBean;
    PrintFiveCellBean printFiveCellBean;
    PrintSixCellBean printSixCellBean;
    PrintSevenCellBean printSevenCellBean;
    PrintEightCellBean printEightCellBean;
    /**
     * Raw list that mixes PicBean and the cell beans in source order. The same instance feeds both
     * the adapter and PrintOrderDataMaker, so the preview and the printout share row order.
     */
    ArrayList printePreviewDataList = new ArrayList();
    /**
     * "58mm" selects 58 in print(); any other stored value selects 80.
     */
    private String printType;
    /**
     * Copies per print, passed to getPrintData; defaults to 1 when the preference is absent.
     */
    private int printNum;

    /**
     * Carries the print data into this screen, because startActivity does not put it in the
     * Intent. It must be set before the activity is created, and onDestroy clears it
     * unless the screen is being made again.
     */
    public static TransObject transObject;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initView, and initView before initPrintePreview, because
        // the preview writes into lv_print_preview.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_main);
        setStatusBarColor(this, getResources().getColor(com.baidu.ocr.ui.R.color.colorPrimary));
        AppInfo.init(this);
        initView();
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods receive
        // events only while this screen exists.
        EventBus.getDefault().register(this);
        // transObject must be set before this screen is launched; if it is null, this call throws
        // NullPointerException.
        printContent = transObject.getPrinteData();
        Type type = new TypeToken<ArrayList<PrinterDataBean>>() {
        }.getType();
        printerDataList = GsonCreater.getGson().fromJson(printContent, type);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and later, Bluetooth device discovery needs location permission
            // granted at runtime. The request code is the field declared near the end of the
            // class.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);
        }

        bluetoothController = new BluetoothController(this);
        // The listener is attached before onStart calls initM, so state callbacks find the label
        // already bound by initView.
        bluetoothController.setPrinterInterface(this);
        initPrintePreview(printerDataList);
        // Same defaults as onResume, which reads these again so changes made in
        // PrintSettingActivity apply after returning.
        printType = SPUtil.getSP(this).getString(SPUtil.PRINT_TYPE, "58mm");
        printNum = SPUtil.getSP(this).getInt(SPUtil.PRINT_COPY_NUMS, 1);

    }

    private void initView() {
        initHeader();
        bt_search_bluetooth = (ImageButton) findViewById(R.id.bt_search_bluetooth);
        tv_bluetooth_name = (TextView) findViewById(R.id.tv_bluetooth_name);
        lv_print_preview = (ListView) findViewById(R.id.lv_print_preview);
        bt_search_bluetooth.setOnClickListener(this);
    }

    private void initHeader() {
        bt_return = (ImageButton) findViewById(R.id.bt_return);
        bt_printer = (ImageButton) findViewById(R.id.bt_printer);
        bt_printerSetting = (ImageButton) findViewById(R.id.bt_printersetting);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("打印预览");
        bt_return.setOnClickListener(this);
        bt_printer.setOnClickListener(this);
        bt_printerSetting.setOnClickListener(this);
    }

    /**
     * Each item is routed by its dataType string; an unmatched type adds nothing, and a null
     * dataType throws on equals. Rows are appended in input order, and the adapter is built only
     * once, after the loop.
     */
    private void initPrintePreview(ArrayList<PrinterDataBean> printerDataList) {
        for (int i = 0; i < printerDataList.size(); i++) {
            String dataType = printerDataList.get(i).getDataType();
            // Picture item: the bean's toString() text is parsed as JSON into a PicBean.
            if (dataType.equals("byte")) {
                picBean = GsonCreater.getGson().fromJson(printerDataList.get(i).toString(), PicBean.class);
                printePreviewDataList.add(picBean);
                Log.d("prtlog", picBean.toString());
            } else if (dataType.equals("array")) {
                Type type = new TypeToken<ArrayList<PrintTextBean>>() {
                }.getType();
                // Table item: getData() holds a JSON list of PrintTextBean cells, and the list
                // size picks the row bean below. For example, three cells give a
                // PrintThreCellBean, with cell 0's text and width as the first column, and so on.
                ArrayList<PrintTextBean> printTextBeanArrayList = GsonCreater.getGson().fromJson(printerDataList.get(i).getData(), type);
                Log.d("prtlog", "printTextBeanArrayList == " + printTextBeanArrayList.toString());
                // The size checks are separate ifs but cannot overlap, so at most one row bean is
                // added. A list of 0 or more than 8 cells adds no row.
                if (printTextBeanArrayList.size() == 1) {
                    printOneCellBean = new PrintOneCellBean();
                    // A single cell copies only its text; its width is not carried over, and bold
                    // is forced off.
                    printOneCellBean.setData(printTextBeanArrayList.get(0).getCell());
                    printOneCellBean.setFontBlod(false);
                    printePreviewDataList.add(printOneCellBean);
                }
                if (printTextBeanArrayList.size() == 2) {
                    printTwoCellBean = new PrintTwoCellBean();
                    printTwoCellBean.setFirstCellName(printTextBeanArrayList.get(0).getCell());
                    printTwoCellBean.setFirstCellWidth(printTextBeanArrayList.get(0).getWidth());

                    printTwoCellBean.setSecondCellName(printTextBeanArrayList.get(1).getCell());
                    printTwoCellBean.setSecondCellWidth(printTextBeanArrayList.get(1).getWidth());


                    printePreviewDataList.add(printTwoCellBean);
                }
                if (printTextBeanArrayList.size() == 3) {
                    printThreCellBean = new PrintThreCellBean();
                    printThreCellBean.setFirstCellName(printTextBeanArrayList.get(0).getCell());
                    printThreCellBean.setFirstCellWidth(printTextBeanArrayList.get(0).getWidth());

                    printThreCellBean.setSecondCellName(printTextBeanArrayList.get(1).getCell());
                    printThreCellBean.setSecondCellWidth(printTextBeanArrayList.get(1).getWidth());

                    printThreCellBean.setThirdCellName(printTextBeanArrayList.get(2).getCell());
                    printThreCellBean.setThirdCellWidth(printTextBeanArrayList.get(2).getWidth());

                    printePreviewDataList.add(printThreCellBean);
                }
                if (printTextBeanArrayList.size() == 4) {
                    printFourCellBean = new PrintFourCellBean();
                    printFourCellBean.setFirstCellName(printTextBeanArrayList.get(0).getCell());
                    printFourCellBean.setFirstCellWidth(printTextBeanArrayList.get(0).getWidth());

                    printFourCellBean.setSecondCellName(printTextBeanArrayList.get(1).getCell());
                    printFourCellBean.setSecondCellWidth(printTextBeanArrayList.get(1).getWidth());

                    printFourCellBean.setThirdCellName(printTextBeanArrayList.get(2).getCell());
                    printFourCellBean.setThirdCellWidth(printTextBeanArrayList.get(2).getWidth());

                    printFourCellBean.setFourthCellName(printTextBeanArrayList.get(3).getCell());
                    printFourCellBean.setFourthCellWidth(printTextBeanArrayList.get(3).getWidth());

                    printePreviewDataList.add(printFourCellBean);
                }
                if (printTextBeanArrayList.size() == 5) {
                    printFiveCellBean = new PrintFiveCellBean();
                    printFiveCellBean.setFirstCellName(printTextBeanArrayList.get(0).getCell());
                    printFiveCellBean.setFirstCellWidth(printTextBeanArrayList.get(0).getWidth());

                    printFiveCellBean.setSecondCellName(printTextBeanArrayList.get(1).getCell());
                    printFiveCellBean.setSecondCellWidth(printTextBeanArrayList.get(1).getWidth());

                    printFiveCellBean.setThirdCellName(printTextBeanArrayList.get(2).getCell());
                    printFiveCellBean.setThirdCellWidth(printTextBeanArrayList.get(2).getWidth());

                    printFiveCellBean.setFourthCellName(printTextBeanArrayList.get(3).getCell());
                    printFiveCellBean.setFourthCellWidth(printTextBeanArrayList.get(3).getWidth());

                    printFiveCellBean.setFiveCellName(printTextBeanArrayList.get(4).getCell());
                    printFiveCellBean.setFiveCellWidth(printTextBeanArrayList.get(4).getWidth());

                    printePreviewDataList.add(printFiveCellBean);
                }
                if (printTextBeanArrayList.size() == 6) {
                    printSixCellBean = new PrintSixCellBean();
                    printSixCellBean.setFirstCellName(printTextBeanArrayList.get(0).getCell());
                    printSixCellBean.setFirstCellWidth(printTextBeanArrayList.get(0).getWidth());

                    printSixCellBean.setSecondCellName(printTextBeanArrayList.get(1).getCell());
                    printSixCellBean.setSecondCellWidth(printTextBeanArrayList.get(1).getWidth());

                    printSixCellBean.setThirdCellName(printTextBeanArrayList.get(2).getCell());
                    printSixCellBean.setThirdCellWidth(printTextBeanArrayList.get(2).getWidth());

                    printSixCellBean.setFourthCellName(printTextBeanArrayList.get(3).getCell());
                    printSixCellBean.setFourthCellWidth(printTextBeanArrayList.get(3).getWidth());

                    printSixCellBean.setFiveCellName(printTextBeanArrayList.get(4).getCell());
                    printSixCellBean.setFiveCellWidth(printTextBeanArrayList.get(4).getWidth());

                    printSixCellBean.setSixCellName(printTextBeanArrayList.get(5).getCell());
                    printSixCellBean.setSixCellWidth(printTextBeanArrayList.get(5).getWidth());

                    printePreviewDataList.add(printSixCellBean);
                }
                if (printTextBeanArrayList.size() == 7) {
                    printSevenCellBean = new PrintSevenCellBean();
                    printSevenCellBean.setFirstCellName(printTextBeanArrayList.get(0).getCell());
                    printSevenCellBean.setFirstCellWidth(printTextBeanArrayList.get(0).getWidth());

                    printSevenCellBean.setSecondCellName(printTextBeanArrayList.get(1).getCell());
                    printSevenCellBean.setSecondCellWidth(printTextBeanArrayList.get(1).getWidth());

                    printSevenCellBean.setThirdCellName(printTextBeanArrayList.get(2).getCell());
                    printSevenCellBean.setThirdCellWidth(printTextBeanArrayList.get(2).getWidth());

                    printSevenCellBean.setFourthCellName(printTextBeanArrayList.get(3).getCell());
                    printSevenCellBean.setFourthCellWidth(printTextBeanArrayList.get(3).getWidth());

                    printSevenCellBean.setFiveCellName(printTextBeanArrayList.get(4).getCell());
                    printSevenCellBean.setFiveCellWidth(printTextBeanArrayList.get(4).getWidth());

                    printSevenCellBean.setSixCellName(printTextBeanArrayList.get(5).getCell());
                    printSevenCellBean.setSixCellWidth(printTextBeanArrayList.get(5).getWidth());

                    printSevenCellBean.setSevenCellName(printTextBeanArrayList.get(6).getCell());
                    printSevenCellBean.setSevenCellWidth(printTextBeanArrayList.get(6).getWidth());

                    printePreviewDataList.add(printSevenCellBean);
                }
                if (printTextBeanArrayList.size() == 8) {
                    printEightCellBean = new PrintEightCellBean();
                    printEightCellBean.setFirstCellName(printTextBeanArrayList.get(0).getCell());
                    printEightCellBean.setFirstCellWidth(printTextBeanArrayList.get(0).getWidth());

                    printEightCellBean.setSecondCellName(printTextBeanArrayList.get(1).getCell());
                    printEightCellBean.setSecondCellWidth(printTextBeanArrayList.get(1).getWidth());

                    printEightCellBean.setThirdCellName(printTextBeanArrayList.get(2).getCell());
                    printEightCellBean.setThirdCellWidth(printTextBeanArrayList.get(2).getWidth());

                    printEightCellBean.setFourthCellName(printTextBeanArrayList.get(3).getCell());
                    printEightCellBean.setFourthCellWidth(printTextBeanArrayList.get(3).getWidth());

                    printEightCellBean.setFiveCellName(printTextBeanArrayList.get(4).getCell());
                    printEightCellBean.setFiveCellWidth(printTextBeanArrayList.get(4).getWidth());

                    printEightCellBean.setSixCellName(printTextBeanArrayList.get(5).getCell());
                    printEightCellBean.setSixCellWidth(printTextBeanArrayList.get(5).getWidth());

                    printEightCellBean.setSevenCellName(printTextBeanArrayList.get(6).getCell());
                    printEightCellBean.setSevenCellWidth(printTextBeanArrayList.get(6).getWidth());

                    printEightCellBean.setEightCellName(printTextBeanArrayList.get(7).getCell());
                    printEightCellBean.setEightCellWidth(printTextBeanArrayList.get(7).getWidth());

                    printePreviewDataList.add(printEightCellBean);
                }
            } else if (dataType.equals("string")) {
                // Text item: the whole bean's toString() JSON becomes a PrintOneCellBean, so bold
                // and other fields come from that JSON.
                printOneCellBean = GsonCreater.getGson().fromJson(printerDataList.get(i).toString(), PrintOneCellBean.class);
                printePreviewDataList.add(printOneCellBean);
            }
        }
        Log.d("prtlog", "printerDataList.size()==" + printerDataList.size());
        printPriviewAdapter = new PrintPriviewAdapter(this, printePreviewDataList);
        lv_print_preview.setAdapter(printPriviewAdapter);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the label is refreshed from the controller's
        // current adapter and pairing state each time.
        bluetoothController.initM();
    }

    @Override
    protected void onResume() {
        super.onResume();
        printType = SPUtil.getSP(this).getString(SPUtil.PRINT_TYPE, "58mm");
        printNum = SPUtil.getSP(this).getInt(SPUtil.PRINT_COPY_NUMS, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_return:
                finish();
                break;
            case R.id.bt_printer:
                // An empty AppInfo.btName means no printer has been chosen, so the user is sent to
                // pick one and nothing is printed.
                if (TextUtils.isEmpty(AppInfo.btName)) {
                    ToastUtil.showToast(BluetoothMainActivity.this, "请选择蓝牙打印机并连接...");
                } else {
                    // Only STATE_OFF triggers enable(), and that tap does not print; the user taps
                    // again once Bluetooth is on. Any other state, including turning on, goes
                    // straight to printing.
                    if (bluetoothController.getmAdapter().getState() == BluetoothAdapter.STATE_OFF) {
                        bluetoothController.getmAdapter().enable();
                    } else {
                        // Building the byte data and queuing it run off the UI thread. The worker
                        // reads printType and printNum as they stand when it runs.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                print(printePreviewDataList, printNum);
                            }
                        }).start();
                    }
                }
                break;
            case R.id.bt_printersetting:
                PrintSettingActivity.startActivity(this);
                break;
            case R.id.bt_search_bluetooth:
                SearchBluetoothActivity.startActivity(BluetoothMainActivity.this);
                break;
        }
    }

    /**
     * Any posted MessageEvent replaces the printer-name label with its message on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBluetoothdeviceName(MessageEvent event) {
        tv_bluetooth_name.setText(event.getMessage());
    }

    /**
     * Only events with type 2 are shown as toasts; other types are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrintMsgEvent event) {
        if (event.type == 2) {
            ToastUtil.showToast(this, event.msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate. Clearing transObject keeps the
        // next launch from reusing stale print data; a screen made again after a configuration
        // change, such as turning the device, still reads it.
        EventBus.getDefault().unregister(this);
        if (!isChangingConfigurations()) {
            transObject = null;
        }
    }

    @Override
    public void NoBT() {//本地设备，”该设备没有蓝牙模块“
        tv_bluetooth_name.setText("该设备没有蓝牙模块");
        mBtEnable = false;
    }

    @Override
    public void BT_NoOpen() {//蓝牙，“未打开”，
        tv_bluetooth_name.setText("蓝牙未打开");
    }

    @Override
    public void BT_NoBind() {//”无配对打印机“
        tv_bluetooth_name.setText("无配对打印机");
    }

    @Override
    public void BT_Bind(String name, String address) {
        tv_bluetooth_name.setText(name);
    }

    boolean mBtEnable = true;

    /**
     * The paper width chosen from printType is passed both to the constructor and to getPrintData.
     * For example, "80mm" takes the else branch and uses 80 both times.
     */
    private void print(ArrayList printePreviewDataList, int printNum) {
        ArrayList<byte[]> sendData = null;
        if (printType.equals("58mm")) {
            PrintOrderDataMaker printDataMaker = new PrintOrderDataMaker(58, 255, printePreviewDataList);
            // The unchecked cast needs getPrintData to return an ArrayList, or it throws
            // ClassCastException. Each byte[] is one chunk for the printer, with all printNum
            // copies already included.
            sendData = (ArrayList<byte[]>) printDataMaker.getPrintData(58, printNum);
        } else {
            PrintOrderDataMaker printDataMaker = new PrintOrderDataMaker(80, 255, printePreviewDataList);
            sendData = (ArrayList<byte[]>) printDataMaker.getPrintData(80, printNum);
        }
        // The application context is used because the queue can outlive this activity.
        PrintQueue.getQueue(getApplicationContext()).add(sendData);
    }

    //蓝牙权限兼容
    int PERMISSION_REQUEST_COARSE_LOCATION = 2;

    /**
     * Launches with an empty Intent; callers set transObject first, since onCreate reads the print
     * data from it.
     */
    public static void startActivity(Context context, String printeData) {
        Intent intent = new Intent(context, BluetoothMainActivity.class);
        context.startActivity(intent);
    }


    /**
     * Works from a non-Activity context such as an application context. onCreate still reads
     * transObject, so it must be set before this call.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BluetoothMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //这句代码必须添加，否则会抛出android.util.AndroidRuntimeException异常
        context.startActivity(intent);
    }
}
