/*
 * Holds one row of two printable cells, each a name with a width, through plain getters and
 * setters with no checks. An unset name is null and an unset width is 0.
 */
package com.prinenex.plus.bluetoothprinter;

public class PrintTwoCellBean {

    /**
     * 第一个单元格
     */
    private String firstCellName;
    /**
     * 第二个单元格
     */
    private String secondCellName;
    /**
     * firstCellWidth goes with firstCellName, and secondCellWidth with secondCellName.
     */
    private int firstCellWidth;
    private int secondCellWidth;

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
}
