/*
 * Backs the list of bonded devices: every notifyDataSetChanged rewrites mDevices in place so that
 * only devices in state BOND_BONDED remain. The activity feeds it every discovered device through
 * addDevices and reads taps back through getItem. Because the filter runs at notify time, a device
 * added while unbonded is dropped at once and can be added again after it bonds.
 */
package com.prinenex.plus.bluetoothprinter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.plus.printe.print.PrintUtil;
import com.prinenex.sales.R;

import java.util.ArrayList;

//已绑定部分
public class SearchBtMatchedAdapter extends BaseAdapter
{
    /**
     * Scratch list used only inside getMatchedDevice; it is set back to null at the end of every
     * pass.
     */
    ArrayList<BluetoothDevice> bondDevices;
    private LayoutInflater mInflater;
    private ArrayList<BluetoothDevice> mDevices;
    private String mConnectedDeviceAddress;

    public SearchBtMatchedAdapter(Context context, ArrayList<BluetoothDevice> devices)
    {
        mInflater = LayoutInflater.from(context);
        // A list passed in is used as is, not copied, so the filtering done by
        // notifyDataSetChanged also changes the caller's list.
        mDevices = (devices == null ? new ArrayList<BluetoothDevice>() : devices);
        mConnectedDeviceAddress = PrintUtil.getDefaultBluethoothDeviceAddress(context);
    }

    public ArrayList<BluetoothDevice> getDevices()
    {
        return mDevices;
    }

    public void setDevices(ArrayList<BluetoothDevice> devices)
    {
        mDevices = (devices == null ? new ArrayList<BluetoothDevice>() : devices);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged()
    {
        // Filters before the base notify, so the ListView redraws from the already filtered list.
        if (mDevices != null)
        {
            mDevices = getMatchedDevice(mDevices);
        }
        super.notifyDataSetChanged();
    }

    /**
     * Keeps only BOND_BONDED devices and returns the same list instance, emptied and refilled in
     * the original order. For example, [A bonded, B not bonded, C bonded] becomes [A, C]. A null
     * list returns null.
     */
    private ArrayList<BluetoothDevice> getMatchedDevice(ArrayList<BluetoothDevice> list)
    {
        if (list == null)
            return null;
        bondDevices = (bondDevices == null ? new ArrayList<BluetoothDevice>() : bondDevices);
        int size = list.size();
        BluetoothDevice device = null;
        for (int i = 0; i < size; i++)
        {
            device = list.get(i);
            if (device.getBondState() == BluetoothDevice.BOND_BONDED)
            {
                bondDevices.add(device);
            }
        }
        list.clear();
        list.addAll(bondDevices);
        bondDevices.clear();
        bondDevices = null;
        return list;
    }

    public void setConnectedDeviceAddress(String address)
    {
        mConnectedDeviceAddress = address;
    }

    public void addDevices(ArrayList<BluetoothDevice> devices)
    {
        if (devices == null)
        {
            return;
        }
        for (BluetoothDevice device : devices)
        {
            addDevices(device);
        }
    }

    public void addDevices(BluetoothDevice device)
    {
        if (device == null)
        {
            return;
        }

        // contains relies on BluetoothDevice equality, which compares hardware addresses, so a
        // device found twice is kept once. Each real addition also triggers a filter pass.
        if (!mDevices.contains(device))
        {
            mDevices.add(device);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return mDevices.size();
    }

    @Override
    public BluetoothDevice getItem(int position)
    {
        return mDevices.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are just positions, so they shift whenever the filter removes earlier entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Rows are tagged with the holder class declared in SearchBtUnMatchedAdapter.
        SearchBtUnMatchedAdapter.ViewHolder vh = null;
        if (convertView != null)
        {
            vh = (SearchBtUnMatchedAdapter.ViewHolder) convertView.getTag();
        }
        else
        {
            convertView = mInflater.inflate(R.layout.adapter_bt_device_matched, parent, false);
            vh = new SearchBtUnMatchedAdapter.ViewHolder();
            if (convertView != null)
            {
                convertView.setTag(vh);
            }
        }
        // The text views are looked up again on every call, reused rows included.
        vh.name = (TextView) convertView.findViewById(R.id.txt_adapter_bt_name);
        vh.address = (TextView) convertView.findViewById(R.id.txt_adapter_bt_address);
        BluetoothDevice device = mDevices.get(position);
        // Null and empty names both show the placeholder name. The address gets the same fallback
        // and is shown in parentheses, e.g. (00:11:22:33:44:55).
        String deviceName = device.getName() == null ? "未知设备" : device.getName();
        deviceName = TextUtils.isEmpty(deviceName) ? "未知设备" : deviceName;
        vh.name.setText(deviceName);
        String deviceAddress = device.getAddress() == null ? "未知地址" : device.getAddress();
        deviceAddress = TextUtils.isEmpty(deviceAddress) ? "未知地址" : deviceAddress;
        vh.address.setText("(" + deviceAddress + ")");

        return convertView;
    }

    static class ViewHolder
    {
        TextView name;
        TextView address;
    }
}
