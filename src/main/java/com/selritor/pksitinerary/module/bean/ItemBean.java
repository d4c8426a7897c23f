/*
 * Carries one item record with numeric codes, two text values, a status flag and an error type and
 * message, and moves it between Android components as a Parcelable. Instances are rebuilt from a
 * Parcel through CREATOR and written back by writeToParcel in the same field order. equals and
 * hashCode use every field, while compareTo orders items by MSType alone.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemBean implements Comparable<ItemBean>, Parcelable {

    private int TP;
    private int CFCode;
    private int MSType;
    private int Man_Code;
    private String MSItem;
    private String Colors;
    /**
     * Status travels through the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean Status;
    private int ErrorType;
    private String ErrorMsg;

    /**
     * Compare{@link #MSType}
     *
     * @param o object to be compared
     * @return -1 0 1
     */
    @Override
    public int compareTo(ItemBean o) {
        // Boxing MSType lets Integer.compareTo return -1, 0 or 1; for MSType 2 against 5 it yields
        // -1. Any two items with the same MSType return 0 here even when equals reports them
        // different.
        return ((Integer) getMSType()).compareTo(o.getMSType());
    }


    /**
     * The read order must match writeToParcel exactly: four ints, two strings, the status byte, an
     * int, then a string; shifting one read would misassign every field after it. As the only
     * declared constructor, it also means the class has no no-argument constructor.
     */
    protected ItemBean(Parcel in) {
        TP = in.readInt();
        CFCode = in.readInt();
        MSType = in.readInt();
        Man_Code = in.readInt();
        MSItem = in.readString();
        Colors = in.readString();
        // Any non-zero byte is read as true, matching the 1 that writeToParcel writes for true.
        Status = in.readByte() != 0;
        ErrorType = in.readInt();
        ErrorMsg = in.readString();
    }


    /**
     * Android uses this static CREATOR to rebuild ItemBean objects and arrays from parcels; it
     * simply delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ItemBean> CREATOR = new Parcelable.Creator<ItemBean>() {
        @Override
        public ItemBean createFromParcel(Parcel in) {
            return new ItemBean(in);
        }

        @Override
        public ItemBean[] newArray(int size) {
            return new ItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemBean)) return false;

        ItemBean itemBean = (ItemBean) o;

        // Primitive fields are compared first; the three strings follow with null-aware checks, so
        // two null values count as equal.
        if (getTP() != itemBean.getTP()) return false;
        if (getCFCode() != itemBean.getCFCode()) return false;
        if (getMSType() != itemBean.getMSType()) return false;
        if (getMan_Code() != itemBean.getMan_Code()) return false;
        if (isStatus() != itemBean.isStatus()) return false;
        if (getErrorType() != itemBean.getErrorType()) return false;
        if (getMSItem() != null ? !getMSItem().equals(itemBean.getMSItem()) : itemBean.getMSItem() != null)
            return false;
        if (getColors() != null ? !getColors().equals(itemBean.getColors()) : itemBean.getColors() != null)
            return false;
        return getErrorMsg() != null ? getErrorMsg().equals(itemBean.getErrorMsg()) : itemBean.getErrorMsg() == null;

    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the 31 multiplier, using 0 for a null string and
        // 1 or 0 for Status; for TP 1 and CFCode 2 the running value is 31 × 1 + 2 = 33 after the
        // second step.
        int result = getTP();
        result = 31 * result + getCFCode();
        result = 31 * result + getMSType();
        result = 31 * result + getMan_Code();
        result = 31 * result + (getMSItem() != null ? getMSItem().hashCode() : 0);
        result = 31 * result + (getColors() != null ? getColors().hashCode() : 0);
        result = 31 * result + (isStatus() ? 1 : 0);
        result = 31 * result + getErrorType();
        result = 31 * result + (getErrorMsg() != null ? getErrorMsg().hashCode() : 0);
        return result;
    }

    public int getCFCode() {
        return CFCode;
    }

    public String getColors() {
        return Colors;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public String getMSItem() {
        return MSItem;
    }

    public int getMSType() {
        return MSType;
    }

    public int getMan_Code() {
        return Man_Code;
    }

    public int getTP() {
        return TP;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setCFCode(int CFCode) {
        this.CFCode = CFCode;
    }

    public void setColors(String colors) {
        Colors = colors;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    public void setErrorType(int errorType) {
        ErrorType = errorType;
    }

    public void setMSItem(String MSItem) {
        this.MSItem = MSItem;
    }

    public void setMSType(int MSType) {
        this.MSType = MSType;
    }

    public void setMan_Code(int man_Code) {
        Man_Code = man_Code;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public void setTP(int TP) {
        this.TP = TP;
    }

    @Override
    public String toString() {
        return "ItemBean{" +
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.TP);
        dest.writeInt(this.CFCode);
        dest.writeInt(this.MSType);
        dest.writeInt(this.Man_Code);
        dest.writeString(this.MSItem);
        dest.writeString(this.Colors);
        dest.writeByte((byte) (this.Status ? 1 : 0));
        dest.writeInt(this.ErrorType);
        dest.writeString(this.ErrorMsg);
    }

}
