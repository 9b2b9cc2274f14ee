/*
 * Lets the user pick a Bluetooth printer from two lists: bonded devices, and unbonded devices that
 * have a name. The lists are fed by discovery callbacks that the BluetoothActivity base delivers
 * as Intents. onCreate attaches both adapters and starts a search if Bluetooth is already on, and
 * state-change callbacks turn the radio on and search again. Tapping a bonded device, or finishing
 * a bond started by tapping an unbonded one, runs connectBlt. connectBlt marks the device in the
 * bonded list, posts its name on EventBus and saves it through PrintUtil as the default printer.
 * Discovery is cancelled in onStop and before bonding.
 */
package com.prinenex.plus.bluetoothprinter;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenex.plus.eventbus.MessageEvent;
import com.prinenex.plus.printe.BluetoothController;
import com.prinenex.plus.printe.bt.BluetoothActivity;
import com.prinenex.plus.printe.bt.BtUtil;
import com.prinenex.plus.printe.print.PrintQueue;
import com.prinenex.plus.printe.print.PrintUtil;
import com.prinenex.plus.printe.util.ToastUtil;
import com.prinenex.sales.R;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;

public class SearchBluetoothActivity extends BluetoothActivity implements  AdapterView.OnItemClickListener, View.OnClickListener, BluetoothController.PrinterInterface
{
    private ListView lv_searchbt_matched;
    private ListView lv_searchbt_unmatched;
    private TextView tv_search_state;

    private BluetoothAdapter bluetoothAdapter;
    private SearchBtMatchedAdapter searchBtMatchedAdapter;
    private SearchBtUnMatchedAdapter searchBtUnMatchedAdapter;
    /**
     * Request code sent with the coarse-location permission request made in onCreate.
     */
    int PERMISSION_REQUEST_COARSE_LOCATION = 2;
    /**
     * Created in onCreate with this activity as its PrinterInterface listener, so the NoBT and
     * BT_* callbacks below are delivered here; onStart calls its initS.
     */
    BluetoothController bluetoothController;
    private TextView tv_title;
    private ImageButton bt_return;
    private ImageButton bt_bluetooth_refresh;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_searchbooth);
        setStatusBarColor(this, getResources().getColor(com.baidu.ocr.ui.R.color.colorPrimary));
        // Needs the layout set just above, because it looks up the header views by id.
        initHeader();

        lv_searchbt_matched = (ListView) findViewById(R.id.lv_searchbt_matched);
        lv_searchbt_unmatched = (ListView) findViewById(R.id.lv_searchbt_unmatched);
        tv_search_state = (TextView) findViewById(R.id.tv_search_state);

        // On API 23 and later, discovery results reach only apps that hold a location permission,
        // so it is requested at runtime. The request does not block, and the search below starts
        // whether or not it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    PERMISSION_REQUEST_COARSE_LOCATION);
        }
        bluetoothController = new BluetoothController(this);
        bluetoothController.setPrinterInterface(this);
        // getDefaultAdapter returns null on hardware without Bluetooth; this value is handed to
        // BtUtil and read directly in btStatusChanged.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Both adapters start empty, and each one filters whatever it is given, so the same
        // discovered device can be offered to both and ends up in only one list.
        searchBtMatchedAdapter = new SearchBtMatchedAdapter(this, null);
        searchBtUnMatchedAdapter = new SearchBtUnMatchedAdapter(this, null);
        lv_searchbt_matched.setAdapter(searchBtMatchedAdapter);
        lv_searchbt_unmatched.setAdapter(searchBtUnMatchedAdapter);
        // Searches only if Bluetooth is already on; otherwise the lists stay empty until the
        // refresh button or a state change starts a search.
        searchDeviceOrOpenBluetooth();

        lv_searchbt_matched.setOnItemClickListener(this);
        lv_searchbt_unmatched.setOnItemClickListener(this);

        tv_search_state.setOnClickListener(this);
    }

    private void initHeader()
    {
        bt_return = (ImageButton) findViewById(R.id.bt_return);
        bt_bluetooth_refresh = (ImageButton) findViewById(R.id.bt_bluetooth_refresh);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("选择打印机");
        bt_return.setOnClickListener(this);
        bt_bluetooth_refresh.setOnClickListener(this);
    }

    /**
     * The PrinterInterface callbacks from BluetoothController are accepted here but do nothing.
     */
    @Override
    public void NoBT()
    {
    }

    @Override
    public void BT_Bind(String btDeviceName, String btDeviceAddress)
    {
    }

    @Override
    public void BT_NoBind()
    {
    }

    @Override
    public void BT_NoOpen()
    {
    }

    //初始化判断
    private void init()
    {
        // Called from connectBlt. If Bluetooth is off, the status line asks the user to turn it
        // on; otherwise, when PrintUtil reports a bonded printer, a toast names the stored default
        // printer.
        if (!BtUtil.isOpen(bluetoothAdapter))
        {
            tv_search_state.setText("系统蓝牙已关闭,请开启后再返回搜索");
        }
        else if (PrintUtil.isBondPrinter(this, bluetoothAdapter))
        {
            ToastUtil.showToast(SearchBluetoothActivity.this, getPrinterName() + "已连接");
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs each time the activity becomes visible, not only once after onCreate.
        bluetoothController.initS();
    }

    @Override
    public void btStatusChanged(Intent intent)
    {
        // A reported off state makes the activity turn the radio back on. enable() is
        // asynchronous, so the second check normally fails on this same call, and the search waits
        // for a later state change that reports STATE_ON.
        if(bluetoothAdapter.getState()==BluetoothAdapter.STATE_OFF)
        {
            bluetoothAdapter.enable();
        }
        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)
        {
            searchDeviceOrOpenBluetooth();
        }
    }

    private String getPrinterName()
    {
        // Falls back to a placeholder name when the stored default printer name is missing or
        // empty.
        String s = PrintUtil.getDefaultBluetoothDeviceName(this);
        return TextUtils.isEmpty(s) ? "未知设备" : s;
    }

    private String getPrinterName(String printerName)
    {
        // Applies the same placeholder fallback to a name supplied by the caller.
        return TextUtils.isEmpty(printerName) ? "未知设备" : printerName;
    }

    //蓝牙已开启时搜索设备
    private void searchDeviceOrOpenBluetooth()
    {
        // No search is attempted while the adapter is off; turning it on is left to
        // btStatusChanged and the refresh button.
        if (BtUtil.isOpen(bluetoothAdapter))
        {
            BtUtil.searchDevices(bluetoothAdapter);
        }
    }


    @Override
    protected void onStop()
    {
        super.onStop();
        // Stops a running scan so it does not go on while the screen is not visible.
        BtUtil.cancelDiscovery(bluetoothAdapter);
    }

    @Override
    public void btStartDiscovery(Intent intent)
    {
        tv_search_state.setText("正在搜索蓝牙设备…");
    }

    @Override
    public void btFinishDiscovery(Intent intent)
    {
        tv_search_state.setText("搜索完成");
    }

    @Override
    public void btFoundDevice(Intent intent)
    {
        // The found device is read from the Intent's EXTRA_DEVICE extra and may be null.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        Log.d("1", "!");

        if (bluetoothAdapter != null && device != null)
        {
            // Offered to both lists. The bonded adapter keeps it only if it is BOND_BONDED, and
            // the other keeps it only if it is not bonded and has a name, so an unnamed unbonded
            // device appears in neither.
            searchBtMatchedAdapter.addDevices(device);
            searchBtUnMatchedAdapter.addDevices(device);
            Log.d("未知设备",device.getName()==null?"未知设备":device.getName());
        }
    }


    @Override
    public void btBondStatusChange(Intent intent)
    {
        super.btBondStatusChange(intent);
        // The switch reads the device's current bond state rather than the state extra carried by
        // the Intent.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (device.getBondState())
        {
            case BluetoothDevice.BOND_BONDING:
                Log.d("SearchBluetoothActivity", "正在配对......");
                break;
            case BluetoothDevice.BOND_BONDED:
                Log.d("SearchBluetoothActivity", "完成配对");
                if (bluetoothAdapter != null && device != null)
                {
                    // Moves the newly bonded device from the unbonded list to the bonded one
                    // before connecting, so both list views show the bond.
                    searchBtMatchedAdapter.addDevices(device);
                    searchBtUnMatchedAdapter.removeDevices(device);
                }
                // A bond started from onItemClick completes here, and the device becomes the
                // default printer.
                connectBlt(device);
                break;
            case BluetoothDevice.BOND_NONE:
                Log.d("SearchBluetoothActivity", "取消配对");
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        if (searchBtMatchedAdapter == null && searchBtUnMatchedAdapter == null)
            return;
        BluetoothDevice device;
        // The tapped list is identified by its adapter instance; any list that is not the bonded
        // one is treated as the unbonded list.
        if (adapterView.getAdapter() == searchBtMatchedAdapter)
        {
            device = searchBtMatchedAdapter.getItem(position);
            // The bonded list is filtered to BOND_BONDED, but the state is checked again here
            // because it can change before the list is refreshed.
            if (device.getBondState() == BluetoothDevice.BOND_BONDED)
            {
                connectBlt(device);
            }
        }
        else
        {
            device = searchBtUnMatchedAdapter.getItem(position);
            Method method;
            try
            {
                // Discovery is cancelled first because a running scan slows down bonding and
                // connecting.
                BtUtil.cancelDiscovery(bluetoothAdapter);
                if (device.getBondState() == BluetoothDevice.BOND_BONDED)
                {
                    connectBlt(device);
                }
                else
                {
                    // createBond is looked up and invoked by reflection. It returns at once, and
                    // the outcome arrives later through btBondStatusChange, which calls connectBlt
                    // when the state reaches BOND_BONDED.
                    method = BluetoothDevice.class.getMethod("createBond");
                    method.invoke(device);
                }
                // Runs after either branch, so the print queue is told to disconnect both when
                // this tap connected an already bonded device and when it started a new bond.
                PrintQueue.getQueue(getApplicationContext()).disconnect();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                String name =device.getName();
                // Any exception in the reflective call or the connect path clears the stored
                // default printer address and name, then shows a retry toast.
                PrintUtil.setDefaultBluetoothDeviceAddress(getApplicationContext(),"");
                PrintUtil.setDefaultBluetoothDeviceName(getApplicationContext(),"");
                ToastUtil.showToast(this,name+"蓝牙绑定失败,请重试");
            }
        }
    }

    //连接蓝牙并设置默认
    private void connectBlt(BluetoothDevice device)
    {
        if (searchBtMatchedAdapter != null)
        {
            // Records the chosen device's address in the bonded adapter.
            searchBtMatchedAdapter.setConnectedDeviceAddress(device.getAddress());
        }
        // Posts the device name on the default EventBus for its subscribers; the name may be null.
        EventBus.getDefault().post(new MessageEvent(device.getName()));
        // Each notify also re-runs that adapter's bond-state filter.
        searchBtMatchedAdapter.notifyDataSetChanged();
        searchBtUnMatchedAdapter.notifyDataSetChanged();
        // Persists the device through PrintUtil, so it stays the default printer after this screen
        // closes.
        PrintUtil.setDefaultBluetoothDeviceAddress(getApplicationContext(), device.getAddress());
        PrintUtil.setDefaultBluetoothDeviceName(getApplicationContext(), device.getName());
        init();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.bt_return:
                this.finish();
                break;
            case R.id.bt_bluetooth_refresh:
                // If the radio is off, the tap only turns it on, and searching then depends on
                // btStatusChanged seeing STATE_ON; otherwise a fresh search starts.
                if(bluetoothController.getmAdapter().getState()==BluetoothAdapter.STATE_OFF)
                {
                    bluetoothController.getmAdapter().enable();
                }else{
                    searchDeviceOrOpenBluetooth();
                }
                break;
        }
    }

    public static void startActivity(Context context)
    {
        // Launches this screen with no extras.
        Intent intent = new Intent(context, SearchBluetoothActivity.class);
        context.startActivity(intent);
    }
}
