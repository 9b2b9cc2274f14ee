package com.prinenex.plus.printe.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends print jobs to the default printer over RFCOMM, one job after another on the queue's own
 * thread. The link is made on the first job and kept for the next ones, until disconnect() or a
 * failure drops it. The outcome reaches the screens as a PrintMsgEvent of type 2.
 */
public class PrintQueue {

    /** The serial-port service that receipt printers offer. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static PrintQueue mInstance;
    private final Context mContext;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private BluetoothSocket mSocket;
    private String mAddress;

    private PrintQueue(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PrintQueue getQueue(Context context) {
        if (mInstance == null) {
            mInstance = new PrintQueue(context);
        }
        return mInstance;
    }

    /**
     * Queues one job: its byte arrays are sent in order.
     */
    public void add(final List<byte[]> data) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                send(data);
            }
        });
    }

    /**
     * Drops the link once the jobs queued before have been sent.
     */
    public void disconnect() {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                close();
            }
        });
    }

    private void send(List<byte[]> data) {
        // a maker that failed hands over no bytes at all
        if (data.isEmpty()) {
            EventBus.getDefault().post(new PrintMsgEvent(2, "没有可打印的内容"));
            return;
        }
        try {
            OutputStream out = connect().getOutputStream();
            for (byte[] bytes : data) {
                out.write(bytes);
            }
            out.flush();
            EventBus.getDefault().post(new PrintMsgEvent(2, "打印完成"));
        } catch (Exception e) {
            Log.d("PrintQueue", String.valueOf(e.getMessage()));
            close();
            EventBus.getDefault().post(new PrintMsgEvent(2, "打印失败,请检查打印机后重试"));
        }
    }

    private BluetoothSocket connect() throws IOException {
        String address = PrintUtil.getDefaultBluethoothDeviceAddress(mContext);
        if (mSocket != null && mSocket.isConnected() && address.equals(mAddress)) {
            return mSocket;
        }
        close();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // a running discovery slows the connection down
        adapter.cancelDiscovery();
        BluetoothSocket socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
        // kept before connecting, so that a failed connect is closed too
        mSocket = socket;
        socket.connect();
        mAddress = address;
        return socket;
    }

    private void close() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                Log.d("PrintQueue", String.valueOf(e.getMessage()));
            }
            mSocket = null;
        }
    }
}
