/*
 * Gson model of keyword lists, one per card item, such as position, tel, fax, QQ and weChat. Each
 * getter returns the list as parsed, or null when the file has no such key.
 */
package com.prinenex.plus.baiduocr;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 名片各项信息的关键词, 由 assets/ocr_assets/cardKeys.json 读入
 */
public class CardKeysBean {

    /**
     * Gson maps by field name here, so each name, including the capitalised QQ, must match its
     * JSON key exactly.
     */
    @Expose
    private List<String> position;
    @Expose
    private List<String> address;
    @Expose
    private List<String> tel;
    @Expose
    private List<String> fax;
    @Expose
    private List<String> code;
    @Expose
    private List<String> email;
    @Expose
    private List<String> webSite;
    @Expose
    private List<String> phone;
    @Expose
    private List<String> QQ;
    @Expose
    private List<String> weChat;
    @Expose
    private List<String> webSiteKey;

    public List<String> getPosition() {
        return position;
    }

    public List<String> getAddress() {
        return address;
    }

    public List<String> getTel() {
        return tel;
    }

    public List<String> getFax() {
        return fax;
    }

    public List<String> getCode() {
        return code;
    }

    public List<String> getEmail() {
        return email;
    }

    public List<String> getWebSite() {
        return webSite;
    }

    public List<String> getPhone() {
        return phone;
    }

    public List<String> getQQ() {
        return QQ;
    }

    public List<String> getWeChat() {
        return weChat;
    }

    public List<String> getWebSiteKey() {
        return webSiteKey;
    }
}
