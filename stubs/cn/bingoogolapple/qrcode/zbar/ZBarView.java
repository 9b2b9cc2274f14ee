package cn.bingoogolapple.qrcode.zbar;

/**
 * Stand-in for the BGA qrcode library's ZBar scanning view (not served by any registry). The app
 * only keeps a reference to one, so the type alone is here.
 */
public class ZBarView {
}
