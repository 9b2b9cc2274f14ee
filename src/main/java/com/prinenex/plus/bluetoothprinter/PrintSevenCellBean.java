/*
 * Holds one row of seven printable cells as name and width pairs, first through seventh, with
 * plain getters and setters and a toString for logging. Nothing is checked: names start null and
 * widths start at 0 until set, and any int width, including zero or negative, is stored as given.
 * The layout matches the six-cell bean plus a seventh pair.
 */
package com.prinenex.plus.bluetoothprinter;

public class PrintSevenCellBean {

    /**
     * 第一个单元格
     */
    private String firstCellName;
    /**
     * 第二个单元格
     */
    private String secondCellName;
    /**
     * Widths match names by cell number; for example, firstCellWidth belongs to firstCellName. The
     * code gives them no unit or range.
     */
    private int firstCellWidth;
    private int secondCellWidth;
    /**
     * From the third cell on, each name field is declared directly above its width field.
     */
    private String thirdCellName;
    private int thirdCellWidth;
    private String fourthCellName;
    private int fourthCellWidth;
    private String fiveCellName;
    private int fiveCellWidth;
    private String sixCellName;
    private int sixCellWidth;
    private String sevenCellName;
    private int sevenCellWidth;

    /**
     * The accessors are not in cell order: six and seven come first, then five, four, one, two and
     * three.
     */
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

    @Override
    public String toString() {
        // Fields print in declaration order, with names in single quotes. An unset name prints as
        // 'null' and an unset width as 0.
        return "PrintSevenCellBean{" +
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
                ", sixCellName='" + sixCellName + '\'' +
                ", sixCellWidth=" + sixCellWidth +
                ", sevenCellName='" + sevenCellName + '\'' +
                ", sevenCellWidth=" + sevenCellWidth +
                ", fiveCellWidth=" + fiveCellWidth +
                '}';
    }
}
