/*
 * Shows a print preview of data handed over as JSON through the static transObject, and sends that
 * data to a Bluetooth printer. onCreate parses the JSON into rows and builds one horizontal
 * LinearLayout per row: an image, several equal columns, or a single text line. It also wires up
 * BluetoothController, whose PrinterInterface callbacks write the connection status into
 * tv_bluetooth_name. Paper width and copy count come from shared preferences and are read again in
 * onResume. Pressing print turns the rows into byte arrays on a worker thread and adds them to
 * PrintQueue, while EventBus messages update the device label and show print messages.
 */
package com.prinenex.plus.bluetoothprinter;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.prinenex.plus.eventbus.MessageEvent;
import com.prinenex.plus.printe.BluetoothController;
import com.prinenex.plus.printe.base.AppInfo;
import com.prinenex.plus.printe.bt.BluetoothActivity;
import com.prinenex.plus.printe.print.PrintMsgEvent;
import com.prinenex.plus.printe.print.PrintQueue;
import com.prinenex.plus.printe.util.ToastUtil;
import com.prinenex.plus.util.BitmapUtils;
import com.prinenex.plus.util.DeviceUtils;
import com.prinenex.plus.util.GsonCreater;
import com.prinenex.plus.util.SPUtil;
import com.prinenex.sales.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothMainActivity1 extends BluetoothActivity implements View.OnClickListener, BluetoothController.PrinterInterface{
	
	private ImageButton bt_return;
	private ImageButton bt_printer;
	private ImageButton bt_printerSetting;
	private ImageButton bt_search_bluetooth;
	private TextView tv_title;
	/**
	 * Must hold the print data before this activity is created, because onCreate reads it straight
	 * away; onDestroy sets it back to null unless the screen is being made again, so every launch
	 * has to set it again.
	 */
	public static TransObject transObject;

	BluetoothController bluetoothController;
	String printContent;
	private TextView tv_bluetooth_name;
	boolean mBtEnable = true;
	private LinearLayout printer_preview_root;
	/**
	 * "58mm" selects 58 in print(); any other stored value prints at 80.
	 */
	private String printType;
	/**
	 * Copies per print job, defaulting to 1 when nothing is stored.
	 */
	private int printNum;
	ArrayList<PrinterDataBean> printerDataList;
	PrinterDataBean printerDataBean;
	PrintOneCellBean printOneCellBean;
	PicBean picBean;
	int PERMISSION_REQUEST_COARSE_LOCATION = 2;
	
	
	
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bluetooth_main1);
		setStatusBarColor(this, getResources().getColor(com.baidu.ocr.ui.R.color.colorPrimary));
		AppInfo.init(this);
		initView();
		EventBus.getDefault().register(this);
		// The whole JSON array becomes the row list; each row's dataType later decides how it is
		// drawn and printed.
		printContent = transObject.getPrinteData();
		Type type = new TypeToken<ArrayList<PrinterDataBean>>() {}.getType();
		printerDataList = GsonCreater.getGson().fromJson(printContent,type);
		// Coarse location is a runtime permission from API 23 on, so it is only requested there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestPermissions(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION },
					PERMISSION_REQUEST_COARSE_LOCATION);
		}
		// The controller and its callback have to exist here, before onStart calls initM on it.
		bluetoothController = new BluetoothController(this);
		bluetoothController.setPrinterInterface(this);
		initPrintePreview(printerDataList);
		printType = SPUtil.getSP(this).getString(SPUtil.PRINT_TYPE, "58mm");
		printNum = SPUtil.getSP(this).getInt(SPUtil.PRINT_COPY_NUMS, 1);
	}

	private void initView() {
		initHeader();
		bt_search_bluetooth = (ImageButton) findViewById(R.id.bt_search_bluetooth);
		tv_bluetooth_name = (TextView) findViewById(R.id.tv_bluetooth_name);
		printer_preview_root = (LinearLayout) findViewById(R.id.ll_printer_preview_root);
		bt_search_bluetooth.setOnClickListener(this);
	}

	/**
	 * 头部初始化
	 */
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
	 * Adds one child to printer_preview_root per element, in list order; a row whose dataType is
	 * none of "byte", "array" or "string" adds nothing, and an empty list leaves the preview
	 * blank.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void initPrintePreview(ArrayList<PrinterDataBean> printerDataList) {
		LinearLayout.LayoutParams lm=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);//宽高
		// Zero width with weight 1 splits a row evenly among its cells, so a row of three cells
		// gives each a third of the width left after the 32 px side padding.
		LinearLayout.LayoutParams cellParam = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,
				1.0f);
        for (int i = 0; i < printerDataList.size(); i++) {
        	LinearLayout rowLayout=new LinearLayout(this);
        	rowLayout.setLayoutParams(lm);
        	rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        	rowLayout.setPadding(32, 0, 32, 0);
        	rowLayout.setBackgroundColor(0xFFFFFFFF);
			String dataType = printerDataList.get(i).getDataType();
			if (dataType.equals("byte")) {//图片
				// The row's toString() output is parsed again with Gson to read it as a PicBean.
				picBean = GsonCreater.getGson().fromJson(printerDataList.get(i).toString(), PicBean.class);
				ImageView imageView = new ImageView(this);
				imageView.setLayoutParams(imgParam);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				Bitmap bitmap = BitmapUtils.stringToBitmap(picBean.getData());
				BitmapUtils.imageViewZoomTwo(DeviceUtils.deviceWidth(this), imageView, bitmap);
				imageView.setImageBitmap(bitmap);
				// Image rows get 16 px of top padding on top of the side padding set above.
				rowLayout.setPadding(32, 16, 32, 0);
				rowLayout.addView(imageView);
				printer_preview_root.addView(rowLayout);
				Log.d("wjp", picBean.toString());
			}
			else if (dataType.equals("array")) {//多列
				Type type1 = new TypeToken<ArrayList<PrintTextBean>>() {}.getType();
				// For column rows, getData() holds a JSON array of cells, and each cell becomes
				// one equally wide TextView.
				ArrayList<PrintTextBean> printDataList = GsonCreater.getGson().fromJson(printerDataList.get(i).getData(),type1);
				for (int j = 0; j < printDataList.size(); j++) {
					TextView tv = new TextView(this);
					tv.setLayoutParams(cellParam);
					tv.setTextSize(14);
					tv.setText(printDataList.get(j).getCell());
					rowLayout.addView(tv);
				}
				printer_preview_root.addView(rowLayout);
			}
			else if (dataType.equals("string")) {//一列
				printOneCellBean = GsonCreater.getGson().fromJson(printerDataList.get(i).toString(), PrintOneCellBean.class);
				TextView tv = new TextView(this);
				tv.setLayoutParams(lm);
				if (printOneCellBean.isFontBlod()) {
					tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
					// Only bold lines at positions 0 and 1 are centred; bold lines further down
					// are left aligned, and plain lines keep the TextView default gravity.
					if (i == 0 || i == 1) {
						tv.setGravity(Gravity.CENTER_HORIZONTAL);	
					}
					else {
						tv.setGravity(Gravity.LEFT);
					}
				}
				else {
					tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
				}
				String data = printOneCellBean.getData();
				// Text containing a newline loses its last character, which strips a trailing
				// newline: "Total\n" (6 chars) becomes "Total". Text of two chars or fewer, such
				// as a lone "\n", becomes empty.
				if (data.contains("\n")){
					if (data.length()>2) {
						data = data.substring(0,data.length()-1);
					}
					else {
						data = "";
					}
				}
				tv.setText(data);
				rowLayout.addView(tv);
				printer_preview_root.addView(rowLayout);
			}
		}
        Log.d("wjp", "printerDataList.size()=="+printerDataList.size());
	}

	@Override
	protected void onStart() {
		super.onStart();
		bluetoothController.initM();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again here so that a paper width or copy count changed in PrintSettingActivity
		// applies when this screen returns to the front.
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
			// No printer name has been recorded yet, so nothing is printed.
			if (TextUtils.isEmpty(AppInfo.btName)) {
				ToastUtil.showToast(this, "请选择蓝牙打印机并连接...");
				return;
			}
			// An adapter that is off is switched on and the click ends there; the user has to
			// press print again once it is on.
			if (bluetoothController.getmAdapter().getState() == BluetoothAdapter.STATE_OFF) {// 状态未打开，自动打开
				bluetoothController.getmAdapter().enable();
				return;
			}
			// Building and queuing the job runs off the main thread, using printerDataList and
			// printNum as they are when the thread runs.
			new Thread(new Runnable() {
				@Override
				public void run() {
					print(printerDataList, printNum);
				}
			}).start();
			break;
		case R.id.bt_printersetting:
			PrintSettingActivity.startActivity(this);
			break;
		case R.id.bt_search_bluetooth:
			SearchBluetoothActivity.startActivity(this);
			break;
		default:
			break;
		}
		
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void setBluetoothdeviceName(MessageEvent event) {
		String name = event.getMessage();
		tv_bluetooth_name.setText(name);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PrintMsgEvent msgEvent) {
		// Only messages of type 2 are shown; other types are ignored here.
		if (msgEvent.type == 2) {
			ToastUtil.showToast(this, msgEvent.msg);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Drops the static reference, so the next launch must supply fresh data; a screen made
		// again after a configuration change, such as turning the device, still reads it.
		if (!isChangingConfigurations()) {
			BluetoothMainActivity1.transObject = null;
		}
	}

	@Override
	public void NoBT() {
		tv_bluetooth_name.setText("该设备没有蓝牙模块");
		// Records that the device has no Bluetooth adapter.
		mBtEnable = false;
	}

	@Override
	public void BT_NoOpen() {
		tv_bluetooth_name.setText("蓝牙未打开");
	}

	@Override
	public void BT_NoBind() {
		tv_bluetooth_name.setText("无配对打印机");
	}
	
	@Override
	public void BT_Bind(String name, String address) {
		tv_bluetooth_name.setText(name);
	}

	/**
	 * The same width (58, or 80 for every other printType) goes both to the maker and to
	 * getPrintData, along with num copies. The resulting list of byte arrays becomes one entry in
	 * PrintQueue.
	 */
	private void print(ArrayList<PrinterDataBean> printerDataList,int num) {
		if (printType.equals("58mm")) {
			PrintOrderDataMaker1 printDataMaker = new PrintOrderDataMaker1(58, 255, printerDataList);
			ArrayList<byte[]> data = (ArrayList)printDataMaker.getPrintData(58, num);
			PrintQueue.getQueue(getApplicationContext()).add(data);//添加到打印列表
			
		}
		else {
			PrintOrderDataMaker1 printDataMaker = new PrintOrderDataMaker1(80, 255, printerDataList);
			ArrayList<byte[]> data = (ArrayList)printDataMaker.getPrintData(80, num);
			PrintQueue.getQueue(getApplicationContext()).add(data);//添加到打印列表
		}
	}
	
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, BluetoothMainActivity1.class);
		// NEW_TASK lets callers start this screen from a non-Activity context, such as the
		// application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
}
