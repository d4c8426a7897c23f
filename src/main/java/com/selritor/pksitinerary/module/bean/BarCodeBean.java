/*
 * Holds a status flag, an error type and message, and a barcode number as one value; it is neither
 * Parcelable nor a list item.
 */
package com.selritor.pksitinerary.module.bean;

public class BarCodeBean {

    private boolean Status;
    private int ErrorType;
    private String ErrorMsg;
    /**
     * A long, so the barcode number can exceed the int range; it stays 0 until set.
     */
    private long BarCode;

    @Override
    public String toString() {
        return "BarCodeBean{" +
                "Status=" + Status +
                ", ErrorType=" + ErrorType +
                ", ErrorMsg='" + ErrorMsg + '\'' +
                ", BarCode=" + BarCode +
                '}';
    }

    public long getBarCode() {
        return BarCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public int getErrorType() {
        return ErrorType;
    }

    /**
     * Stays false until setStatus(true) is called.
     */
    public boolean isStatus() {
        return Status;
    }

    public void setBarCode(long barCode) {
        BarCode = barCode;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    public void setErrorType(int errorType) {
        ErrorType = errorType;
    }

    public void setStatus(boolean status) {
        Status = status;
    }
}
