/*
 * Gson model for one table cell: its name, its width share and its alignment code. Each field is
 * @Expose, so a Gson built to require that annotation reads and writes all three under the keys
 * Cell, Width and Align.
 */
package com.prinenex.plus.bluetoothprinter;

import com.google.gson.annotations.Expose;

public class PrintTextBean {

    /**
     * 单元格名称
     */
    @Expose
    private String Cell;
    /**
     *  单元格占比宽度
     */
    @Expose
    private int Width;
    /**
     *  单元格内容对齐方式
     */
    @Expose
    private int Align;

    public String getCell() {
        return Cell;
    }

    public void setCell(String cell) {
        Cell = cell;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }

    public int getAlign() {
        return Align;
    }

    public void setAlign(int align) {
        Align = align;
    }

}
