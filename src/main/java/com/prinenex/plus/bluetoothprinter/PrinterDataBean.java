/*
 * Gson model for one printed item: a type string, its content, a bold flag, and a font size kept
 * as text. All four fields are @Expose, so a Gson that requires that annotation maps them under
 * their own capitalised field names.
 */
package com.prinenex.plus.bluetoothprinter;

import com.google.gson.annotations.Expose;

public class PrinterDataBean {

    /**
     * 数据类型
     */
    @Expose
    private String DataType;
    /**
     * 具体数据
     */
    @Expose
    private String Data;
    /**
     * 是否加粗
     */
    @Expose
    private boolean FontBlod;
    /**
     * 字体大小
     */
    @Expose
    private String FontSize;

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public boolean isFontBlod() {
        return FontBlod;
    }

    public void setFontBlod(boolean fontBlod) {
        FontBlod = fontBlod;
    }

    public String getFontSize() {
        return FontSize;
    }

    public void setFontSize(String fontSize) {
        FontSize = fontSize;
    }

    @Override
    public String toString() {
        // Output is for reading only: strings are single-quoted and not escaped, so it is not
        // JSON. A null Data prints as 'null'.
        return "{" +
                "DataType='" + DataType + '\'' +
                ", Data='" + Data + '\'' +
                ", FontBlod=" + FontBlod +
                ", FontSize='" + FontSize + '\'' +
                '}';
    }
}
