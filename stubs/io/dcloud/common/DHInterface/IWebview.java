package io.dcloud.common.DHInterface;

import android.app.Activity;

/**
 * Stand-in for the DCloud web runtime's handle on one page. The runtime hands one to native code;
 * a run plays the page by implementing it and reading what it is called back with.
 */
public interface IWebview {

    /** The screen the page runs in. */
    Activity getActivity();

    /** What JSUtil.execCallback hands the page: callback id, status, payload and keep flag. */
    void onCallback(String callBackId, int status, Object payload, boolean keepCallback);
}
