/*
 * Gson model of surname keyword lists of one to four characters, one list per JSON key, each left
 * null when its key is missing.
 */
package com.prinenex.plus.baiduocr;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 姓氏关键词(一至四字), 由 assets/ocr_assets/nameKeys.json 读入
 */
public class NameKeysBean {

    @Expose
    private List<String> yiziXing;
    @Expose
    private List<String> erziXing;
    @Expose
    private List<String> sanziXing;
    @Expose
    private List<String> siziXing;

    public List<String> getYiziXing() {
        return yiziXing;
    }

    public List<String> getErziXing() {
        return erziXing;
    }

    public List<String> getSanziXing() {
        return sanziXing;
    }

    public List<String> getSiziXing() {
        return siziXing;
    }
}
