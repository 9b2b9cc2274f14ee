/*
 * Holds one row of three printable cells as name and width pairs, with plain getters and setters.
 * Nothing is checked; names start null and widths start at 0. Unlike the six- and seven-cell beans
 * it has no toString, so printing one shows the Object default.
 */
package com.prinenex.plus.bluetoothprinter;

public class PrintThreCellBean {
    /**
     * 第一个单元格
     */
    private String firstCellName;
    /**
     * 第二个单元格
     */
    private String secondCellName;
    /**
     * Width of the cell with the same number. The code gives it no unit or range.
     */
    private int firstCellWidth;
    private int secondCellWidth;
    private String thirdCellName;
    private int thirdCellWidth;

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
