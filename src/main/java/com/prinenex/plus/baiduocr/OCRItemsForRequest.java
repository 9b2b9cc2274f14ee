/*
 * Gson model of a recognised card that is filled through setters and then written out as JSON for
 * the page. Only @Expose fields are written. A list never set stays null, and Gson leaves null
 * fields out by default unless the instance is built to serialise nulls.
 */
package com.prinenex.plus.baiduocr;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 名片识别结果, 转成 JSON 回传页面
 */
public class OCRItemsForRequest {

    /**
     * Setters keep the given list itself, not a copy.
     */
    @Expose
    private List<String> name;
    @Expose
    private List<String> cellphone;
    @Expose
    private List<String> telephone;
    @Expose
    private List<String> fax;
    @Expose
    private List<String> email;
    @Expose
    private List<String> address;
    @Expose
    private List<String> postcode;
    @Expose
    private List<String> url;

    public void setName(List<String> name) {
        this.name = name;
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

    public void setAddress(List<String> address) {
        this.address = address;
    }

    public void setPostcode(List<String> postcode) {
        this.postcode = postcode;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }
}
