/*
 * Gson bean for an image row of the print data, read when a row's dataType is "byte". Data carries
 * the string that BitmapUtils.stringToBitmap turns into the preview bitmap. Every field has
 * @Expose, so even a Gson built to skip unannotated fields reads them, and toString serves only
 * for logging.
 */
package com.prinenex.plus.bluetoothprinter;

import com.google.gson.annotations.Expose;

public class PicBean {

	@Expose
	private String DataType;

	@Expose
	private String Data;
	
	@Expose
	private boolean FontBlod;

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
		return "PicBean{" +
				"DataType='" + DataType + '\'' +
				", Data='" + Data + '\'' +
				", FontBlod=" + FontBlod +
				", FontSize='" + FontSize + '\'' +
				'}';
	}
}
