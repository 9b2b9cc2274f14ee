/*
 * Mutable holder for a single printeData string, with no validation; the value starts as null.
 */
package com.prinenex.plus.bluetoothprinter;

public class TransObject
{
    private String printeData;

    public String getPrinteData()
    {
        return printeData;
    }

    public void setPrinteData(String printeData)
    {
        this.printeData = printeData;
    }

}
