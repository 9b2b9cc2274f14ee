/*
 * Gson model of text-recognition results sorted into card fields and returned to the page as JSON.
 * It has setters only, so it is filled by the parser and then serialised. Beyond the fields of a
 * card, it adds title, organization, qq, weixinAcc and other.
 */
package com.prinenex.plus.baiduocr;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 文字识别解析结果, 转成 JSON 回传页面
 */
public class OcrItemsToJs {

    /**
     * Each field is a list, so one field can carry several matches; a field never set stays null
     * and is left out of Gson's default output.
     */
    @Expose
    private List<String> name;
    @Expose
    private List<String> title;
    @Expose
    private List<String> organization;
    @Expose
    private List<String> cellphone;
    @Expose
    private List<String> telephone;
    @Expose
    private List<String> fax;
    @Expose
    private List<String> email;
    @Expose
    private List<String> url;
    @Expose
    private List<String> address;
    @Expose
    private List<String> postcode;
    @Expose
    private List<String> qq;
    @Expose
    private List<String> weixinAcc;
    @Expose
    private List<String> other;

    /**
     * Setters store the caller's list by reference, so changing that list afterwards changes what
     * is serialised.
     */
    public void setName(List<String> name) {
        this.name = name;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }

    public void setOrganization(List<String> organization) {
        this.organization = organization;
    }

    public void setCellphone(List<String> cellphone) {
        this.cellphone = cellphone;
    }

    public void setTelephone(List<String> telephone) {
        this.telephone = telephone;
    }

    public void setFax(List<String> fax) {
        this.fax = fax;
    }

    public void setEmail(List<String> email) {
        this.email = email;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    public void setAddress(List<String> address) {
        this.address = address;
    }

    public void setPostcode(List<String> postcode) {
        this.postcode = postcode;
    }

    public void setQq(List<String> qq) {
        this.qq = qq;
    }

    public void setWeixinAcc(List<String> weixinAcc) {
        this.weixinAcc = weixinAcc;
    }

    public void setOther(List<String> other) {
        this.other = other;
    }
}
