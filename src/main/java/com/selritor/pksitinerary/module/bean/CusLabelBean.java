/*
 * Represents one label record that can be shown as a list row and passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel walk the same nine fields
 * in the same order, so CREATOR can rebuild a written object field for field. layoutType returns
 * one fixed row layout, and the remaining members are a debug string and getters and setters.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class CusLabelBean implements ITypeVH, Parcelable {
    public static final int CUSLABEL_LAYOUT = R.layout.adapter_cuslabel;//查詢ＣＵＳＴＯＭＥＲ標籤
    private int TP;
    private int CFCode, MSType, Man_Code;
    private String MSItem, Colors;
    private boolean Status;
    private int ErrorType;
    private String ErrorMsg;

    /**
     * This is the only declared constructor. It reads four ints, two strings, a byte, an int and a
     * string, which is exactly the sequence writeToParcel writes. A field added, removed or moved
     * on one side must be mirrored on the other, or every later value is read from the wrong
     * place.
     */
    protected CusLabelBean(Parcel in) {
        TP = in.readInt();
        CFCode = in.readInt();
        MSType = in.readInt();
        Man_Code = in.readInt();
        MSItem = in.readString();
        Colors = in.readString();
        // Any nonzero byte yields true; writeToParcel only ever writes 1 or 0.
        Status = in.readByte() != 0;
        ErrorType = in.readInt();
        ErrorMsg = in.readString();
    }

    @Override
    public int layoutType() {
        return CUSLABEL_LAYOUT;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(TP);
        dest.writeInt(CFCode);
        dest.writeInt(MSType);
        dest.writeInt(Man_Code);
        dest.writeString(MSItem);
        dest.writeString(Colors);
        // The flag travels as a single byte, 1 for true and 0 for false, matching the readByte
        // test in the constructor.
        dest.writeByte((byte) (Status ? 1 : 0));
        dest.writeInt(ErrorType);
        dest.writeString(ErrorMsg);
    }

    /**
     * Parcelable needs this public static field named CREATOR. createFromParcel delegates to the
     * Parcel constructor, and newArray gives a typed array of the requested size with null
     * entries.
     */
    public static final Creator<CusLabelBean> CREATOR = new Creator<CusLabelBean>() {
        @Override
        public CusLabelBean createFromParcel(Parcel in) {
            return new CusLabelBean(in);
        }

        @Override
        public CusLabelBean[] newArray(int size) {
            return new CusLabelBean[size];
        }
    };

    @Override
    public String toString() {
        return "CusLabelBean{" +
                "TP=" + TP +
                ", CFCode=" + CFCode +
                ", MSType=" + MSType +
                ", Man_Code=" + Man_Code +
                ", MSItem='" + MSItem + '\'' +
                ", Colors='" + Colors + '\'' +
                ", Status=" + Status +
                ", ErrorType=" + ErrorType +
                ", ErrorMsg='" + ErrorMsg + '\'' +
                '}';
    }

    public int getTP() {
        return TP;
    }

    public void setTP(int TP) {
        this.TP = TP;
    }

    public int getCFCode() {
        return CFCode;
    }

    public void setCFCode(int CFCode) {
        this.CFCode = CFCode;
    }

    public int getMSType() {
        return MSType;
    }

    public void setMSType(int MSType) {
        this.MSType = MSType;
    }

    public int getMan_Code() {
        return Man_Code;
    }

    public void setMan_Code(int man_Code) {
        Man_Code = man_Code;
    }

    public String getMSItem() {
        return MSItem;
    }

    public void setMSItem(String MSItem) {
        this.MSItem = MSItem;
    }

    public String getColors() {
        return Colors;
    }

    public void setColors(String colors) {
        Colors = colors;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public void setErrorType(int errorType) {
        ErrorType = errorType;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }
}
