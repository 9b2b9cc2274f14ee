/*
 * Gson model of one keyword list, otherAddrKey; the list stays null when the JSON lacks that key.
 */
package com.prinenex.plus.baiduocr;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 地址关键词, 由 assets/ocr_assets/addressKeys.json 读入
 */
public class AddrKeysBean {

    @Expose
    private List<String> otherAddrKey;

    public List<String> getOtherAddrKey() {
        return otherAddrKey;
    }
}
