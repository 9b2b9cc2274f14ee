/*
 * Holds one row of six printable cells as name and width pairs, with plain getters and setters and
 * a toString for logging. It has the same fields as the seven-cell bean without the seventh pair.
 * Nothing is validated: names start null and widths start at 0, and any int width is kept as
 * given.
 */
package com.prinenex.plus.bluetoothprinter;

public class PrintSixCellBean {

    /**
     * 第一个单元格
     */
    private String firstCellName;
    /**
     * 第二个单元格
     */
    private String secondCellName;
    /**
     * Each width belongs to the name with the same cell number. No unit or range is attached.
     */
    private int firstCellWidth;
    private int secondCellWidth;
    /**
     * From the third cell on, each name field sits directly above its width field.
     */
    private String thirdCellName;
    private int thirdCellWidth;
    private String fourthCellName;
    private int fourthCellWidth;
    private String fiveCellName;
    private int fiveCellWidth;
    private String sixCellName;
    private int sixCellWidth;

    /**
     * The accessors start with cell six, then five, four, one, two and three, not in cell order.
     */
    public int getSixCellWidth() {
        return sixCellWidth;
    }

    public void setSixCellWidth(int sixCellWidth) {
        this.sixCellWidth = sixCellWidth;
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
        // Fields print in declaration order with names single-quoted. An unset name shows as
        // 'null' and an unset width as 0.
        return "PrintSixCellBean{" +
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
                ", fiveCellWidth=" + fiveCellWidth +
                '}';
    }
}
