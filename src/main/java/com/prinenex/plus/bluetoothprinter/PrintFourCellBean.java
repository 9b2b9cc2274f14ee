/*
 * Holds one four-cell table row as a name and an int width per cell, with getters and setters
 * only. With no toString override, logging it prints the default Object form. Values are stored as
 * given, nulls and zero widths included.
 */
package com.prinenex.plus.bluetoothprinter;

public class PrintFourCellBean {

	/**
	 * The fields and accessor names match the first four of PrintFiveCellBean, so data can be
	 * copied between the two field by field.
	 */
	private String firstCellName;
	private String secondCellName;
	private int firstCellWidth;
	private int secondCellWidth;
	private String thirdCellName;
	private int thirdCellWidth;
	private String fourthCellName;
	private int fourthCellWidth;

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
