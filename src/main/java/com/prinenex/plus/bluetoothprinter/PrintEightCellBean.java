/*
 * Plain holder for a table row of up to eight cells, each given as a name and an int width, with
 * getters, setters and a toString for logging. It has no Gson annotations and no logic: values are
 * stored and returned as given, and nothing checks that widths are positive or that they fit a
 * line.
 */
package com.prinenex.plus.bluetoothprinter;

public class PrintEightCellBean {

	/**
	 * Names default to null and widths to 0 until set.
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
	 * The fifth cell's name and width use the "five" prefix, reached through getFiveCellName and
	 * getFiveCellWidth.
	 */
	private String fiveCellName;
	private int fiveCellWidth;
	private String sixCellName;
	private int sixCellWidth;
	private String sevenCellName;
	private int sevenCellWidth;
	private String eightCellName;
	private int eightCellWidth;

	/**
	 * Builds a one-line dump, writing each name in single quotes and each width as a bare number;
	 * unset names print as null and unset widths as 0.
	 */
	@Override
	public String toString() {
		return "PrintEightCellBean{" +
				"firstCellName='" + firstCellName + '\'' +
				", secondCellName='" + secondCellName + '\'' +
				", firstCellWidth=" + firstCellWidth +
				", secondCellWidth=" + secondCellWidth +
				", thirdCellName='" + thirdCellName + '\'' +
				", thirdCellWidth=" + thirdCellWidth +
				", fourthCellName='" + fourthCellName + '\'' +
				", fourthCellWidth=" + fourthCellWidth +
				", fiveCellName='" + fiveCellName + '\'' +
				", fifthCellWidth=" + fifthCellWidth +
				", sixCellName='" + sixCellName + '\'' +
				", sixCellWidth=" + sixCellWidth +
				", sevenCellName='" + sevenCellName + '\'' +
				", sevenCellWidth=" + sevenCellWidth +
				", eightCellName='" + eightCellName + '\'' +
				", eightCellWidth=" + eightCellWidth +
				", eightCellName='" + eightCellName + '\'' +
				", fiveCellWidth=" + fiveCellWidth +
				'}';
	}

	/**
	 * A separate field from fiveCellWidth with its own accessor pair, so setting one leaves the
	 * other unchanged; toString prints both.
	 */
	private int fifthCellWidth;

	/**
	 * Reads fifthCellWidth only, never fiveCellWidth.
	 */
	public int getFifthCellWidth() {
		return fifthCellWidth;
	}

	public void setFifthCellWidth(int fifthCellWidth) {
		this.fifthCellWidth = fifthCellWidth;
	}

	public int getSixCellWidth() {
		return sixCellWidth;
	}

	public void setSixCellWidth(int sixCellWidth) {
		this.sixCellWidth = sixCellWidth;
	}

	public int getSevenCellWidth() {
		return sevenCellWidth;
	}

	public void setSevenCellWidth(int sevenCellWidth) {
		this.sevenCellWidth = sevenCellWidth;
	}

	public int getEightCellWidth() {
		return eightCellWidth;
	}

	public void setEightCellWidth(int eightCellWidth) {
		this.eightCellWidth = eightCellWidth;
	}

	public String getEightCellName() {
		return eightCellName;
	}

	public void setEightCellName(String eightCellName) {
		this.eightCellName = eightCellName;
	}

	public String getSevenCellName() {
		return sevenCellName;
	}

	public void setSevenCellName(String sevenCellName) {
		this.sevenCellName = sevenCellName;
	}

	public String getSixCellName() {
		return sixCellName;
	}

	public void setSixCellName(String sixCellName) {
		this.sixCellName = sixCellName;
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
