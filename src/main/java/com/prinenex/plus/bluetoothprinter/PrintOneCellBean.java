/*
 * Gson bean for a single-line text row, read when a row's dataType is "string". In the preview,
 * FontBlod picks bold 16 dip text over plain 14 dip text, and Data is the line shown after a
 * trailing newline is trimmed. Every field has @Expose, so a Gson set to skip unannotated fields
 * still reads them.
 */
package com.prinenex.plus.bluetoothprinter;

import com.google.gson.annotations.Expose;

public class PrintOneCellBean {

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
		return "PrintOneCellBean{" +
				"DataType='" + DataType + '\'' +
				", Data='" + Data + '\'' +
				", FontBlod=" + FontBlod +
				", FontSize='" + FontSize + '\'' +
				'}';
	}
}
