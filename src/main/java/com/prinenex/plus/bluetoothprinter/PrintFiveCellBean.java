/*
 * Holds one five-cell table row as a name and an int width per cell, with plain accessors and a
 * logging toString. It stores values as given, nulls and zero widths included, and checks nothing.
 */
package com.prinenex.plus.bluetoothprinter;

public class PrintFiveCellBean {

	/**
	 * Names default to null and widths to 0 until a setter runs.
	 */
	private String firstCellName;
	private String secondCellName;
	private int firstCellWidth;
	private int secondCellWidth;
	private String thirdCellName;
	private int thirdCellWidth;
	private String fourthCellName;
	private int fourthCellWidth;
	/**
	 * Unlike cells one to four, the fifth cell uses the "five" prefix, so its accessors are
	 * getFiveCellName and getFiveCellWidth.
	 */
	private String fiveCellName;
	private int fiveCellWidth;

	/**
	 * Prints the fields in declaration order, each name in single quotes and each width as a bare
	 * number.
	 */
	@Override
	public String toString() {
		return "PrintFiveCellBean{" +
				"firstCellName='" + firstCellName + '\'' +
				", secondCellName='" + secondCellName + '\'' +
				", firstCellWidth=" + firstCellWidth +
				", secondCellWidth=" + secondCellWidth +
				", thirdCellName='" + thirdCellName + '\'' +
				", thirdCellWidth=" + thirdCellWidth +
				", fourthCellName='" + fourthCellName + '\'' +
				", fourthCellWidth=" + fourthCellWidth +
				", fiveCellName='" + fiveCellName + '\'' +
				", fiveCellWidth=" + fiveCellWidth +
				'}';
	}

	public String getFiveCellName() {
		return fiveCellName;
	}

	public void setFiveCellName(String fiveCellName) {
		this.fiveCellName = fiveCellName;
	}

	public int getFiveCellWidth() {
		return fiveCellWidth;
	}

	public void setFiveCellWidth(int fiveCellWidth) {
		this.fiveCellWidth = fiveCellWidth;
	}

	public String getFourthCellName() {
		return fourthCellName;
	}

	public void setFourthCellName(String fourthCellName) {
		this.fourthCellName = fourthCellName;
	}

	public int getFourthCellWidth() {
		return fourthCellWidth;
	}

	public void setFourthCellWidth(int fourthCellWidth) {
		this.fourthCellWidth = fourthCellWidth;
	}

	public String getFirstCellName() {
		return firstCellName;
	}

	public void setFirstCellName(String firstCellName) {
		this.firstCellName = firstCellName;
	}

	public String getSecondCellName() {
		return secondCellName;
	}

	public void setSecondCellName(String secondCellName) {
		this.secondCellName = secondCellName;
	}

	public int getFirstCellWidth() {
		return firstCellWidth;
	}

	public void setFirstCellWidth(int firstCellWidth) {
		this.firstCellWidth = firstCellWidth;
	}

	public int getSecondCellWidth() {
		return secondCellWidth;
	}

	public void setSecondCellWidth(int secondCellWidth) {
		this.secondCellWidth = secondCellWidth;
	}

	public String getThirdCellName() {
		return thirdCellName;
	}

	public void setThirdCellName(String thirdCellName) {
		this.thirdCellName = thirdCellName;
	}

	public int getThirdCellWidth() {
		return thirdCellWidth;
	}

	public void setThirdCellWidth(int thirdCellWidth) {
		this.thirdCellWidth = thirdCellWidth;
	}
}
