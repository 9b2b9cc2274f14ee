/*
 * Backs the list of discovered devices that are not yet bonded: each notifyDataSetChanged rewrites
 * mDevices in place, keeping devices that are not BOND_BONDED and whose name is not null. The
 * activity offers every found device through addDevices, removes one through removeDevices once it
 * bonds, and reads taps back through getItem. The ViewHolder declared here is also the row holder
 * that SearchBtMatchedAdapter uses.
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

//未绑定部分
public class SearchBtUnMatchedAdapter extends BaseAdapter
{
    /**
     * Scratch list used only inside getMatchedDevice; it is set back to null after every pass.
     */
    ArrayList<BluetoothDevice> unbondDevices;
    private LayoutInflater mInflater;
    private ArrayList<BluetoothDevice> mDevices;
    private String mConnectedDeviceAddress;

    public SearchBtUnMatchedAdapter(Context context, ArrayList<BluetoothDevice> devices)
    {
        mInflater = LayoutInflater.from(context);
        // A list passed in is kept as is, not copied, so later filtering also changes the caller's
        // list.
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
        if (mDevices != null)
        {
            // Filtering happens before the base notify, so the ListView always draws the filtered
            // list.
            mDevices = getMatchedDevice(mDevices);
        }
        super.notifyDataSetChanged();
    }

    /**
     * Returns the same list instance, refilled in the original order with devices that are not
     * bonded and have a non-null name. For example, [A unbonded and named, B bonded, C unbonded
     * with a null name] becomes [A]. getName is null when the remote name is not known, so such
     * devices are dropped rather than shown with the placeholder.
     */
    private ArrayList<BluetoothDevice> getMatchedDevice(ArrayList<BluetoothDevice> list)
    {
        if (list == null)
            return null;
        unbondDevices = (unbondDevices == null ? new ArrayList<BluetoothDevice>() : unbondDevices);
        int size = list.size();
        BluetoothDevice device = null;
        for (int i = 0; i < size; i++)
        {
            device = list.get(i);
            if (device.getBondState() != BluetoothDevice.BOND_BONDED&&device.getName()!=null)
            {
                unbondDevices.add(device);
            }
        }
        list.clear();
        list.addAll(unbondDevices);
        unbondDevices.clear();
        unbondDevices = null;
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

        // Duplicates are detected by BluetoothDevice equality, which compares addresses, so
        // repeated discovery of one device adds it once.
        if (!mDevices.contains(device))
        {
            mDevices.add(device);
            notifyDataSetChanged();
        }
    }

    public void removeDevices(BluetoothDevice device)
    {
        if (device == null)
        {
            return;
        }

        // Removal also matches by address equality; a device that is not in the list is ignored
        // without a refresh.
        if (mDevices.contains(device))
        {
            mDevices.remove(device);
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
        // Ids are positions, so they change whenever entries before them are filtered out or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder vh = null;
        if (convertView != null)
        {
            vh = (ViewHolder) convertView.getTag();
        }
        else
        {
            convertView = mInflater.inflate(R.layout.adapter_bt_device, parent, false);
            vh = new ViewHolder();
            if (convertView != null)
            {
                convertView.setTag(vh);
            }
        }
        // The text views are looked up again on every call, reused rows included.
        vh.name = (TextView) convertView.findViewById(R.id.txt_adapter_bt_name);
        vh.address = (TextView) convertView.findViewById(R.id.txt_adapter_bt_address);
        BluetoothDevice device = mDevices.get(position);
        // Null and empty names both show the placeholder name; the address gets the same fallback
        // and is shown in parentheses.
        String deviceName = device.getName() == null ? "未知设备" : device.getName();
        deviceName = TextUtils.isEmpty(deviceName) ? "未知设备" : deviceName;
        vh.name.setText(deviceName);
        String deviceAddress = device.getAddress() == null ? "未知地址" : device.getAddress();
        deviceAddress = TextUtils.isEmpty(deviceAddress) ? "未知地址" : deviceAddress;
        vh.address.setText("(" + deviceAddress + ")");

        return convertView;
    }

    /**
     * Also used as the row holder by SearchBtMatchedAdapter, so changing its fields affects both
     * lists.
     */
    static class ViewHolder
    {
        TextView name;
        TextView address;
    }
}
