package com.prinenex.plus.printe.print;

/**
 * What PrintQueue posts on EventBus; the preview screens show type 2 as a toast.
 */
public class PrintMsgEvent {
    public final int type;
    public final String msg;

    public PrintMsgEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
