/*
 * Represents one record that can be shown as a list row in one of two layouts and passed between
 * components as a Parcelable. layoutType checks Type alone, returning ED_TRAIN_LAYOUT for 1 and
 * ED_CONT_LAYOUT otherwise, so one list can mix both row kinds from this single class. The Parcel
 * constructor and writeToParcel share one order over thirteen fields, and CREATOR rebuilds
 * instances through that constructor. The rest is a debug string and accessors.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class EDBean implements ITypeVH, Parcelable {
    public static final int ED_CONT_LAYOUT = R.layout.adapter_ed_cont;//靈感&行程建議電子郵件內容
    public static final int ED_TRAIN_LAYOUT = R.layout.adapter_ed_train_type;//靈感&行程建議電子郵件內容


    private int Type; // 1: ED_TRAIN_LAYOUT
    private String EDType;
    private String Item;

    private String MainType;
    private String DNo;
    private String Date;
    private String CDate;
    private String Subject;
    private String Content;
    private String FilesR;

    private boolean Status;
    private int ErrorType;
    private String ErrorMsg;


    /**
     * This is the only declared constructor. It reads an int, nine strings, a byte, an int and a
     * string in the order writeToParcel writes them, so both sides must change together or later
     * fields take their neighbours' values.
     */
    protected EDBean(Parcel in) {
        Type = in.readInt();
        EDType = in.readString();
        Item = in.readString();
        MainType = in.readString();
        DNo = in.readString();
        Date = in.readString();
        CDate = in.readString();
        Subject = in.readString();
        Content = in.readString();
        FilesR = in.readString();
        // Nonzero means true; writeToParcel only writes 1 or 0.
        Status = in.readByte() != 0;
        ErrorType = in.readInt();
        ErrorMsg = in.readString();
    }

    /**
     * For example, Type 1 yields ED_TRAIN_LAYOUT, while 0, 2 or any other value yields
     * ED_CONT_LAYOUT.
     */
    @Override
    public int layoutType() {
        if (getType() == 1) return ED_TRAIN_LAYOUT;
        else return ED_CONT_LAYOUT;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Type);
        dest.writeString(EDType);
        dest.writeString(Item);
        dest.writeString(MainType);
        dest.writeString(DNo);
        dest.writeString(Date);
        dest.writeString(CDate);
        dest.writeString(Subject);
        dest.writeString(Content);
        dest.writeString(FilesR);
        // Status is stored as one byte, 1 for true and 0 for false, matching the readByte test in
        // the constructor.
        dest.writeByte((byte) (Status ? 1 : 0));
        dest.writeInt(ErrorType);
        dest.writeString(ErrorMsg);
    }

    /**
     * Parcelable needs this public static CREATOR. createFromParcel calls the Parcel constructor,
     * and newArray returns an array of nulls of the given size.
     */
    public static final Creator<EDBean> CREATOR = new Creator<EDBean>() {
        @Override
        public EDBean createFromParcel(Parcel in) {
            return new EDBean(in);
        }

        @Override
        public EDBean[] newArray(int size) {
            return new EDBean[size];
        }
    };

    @Override
    public String toString() {
        // Debug text. EDType and MainType appear without the single quotes that wrap the other
        // strings.
        return "EDBean{" +
                "Type=" + Type +
                ", EDType=" + EDType +
                ", Item='" + Item + '\'' +
                ", MainType=" + MainType +
                ", DNo='" + DNo + '\'' +
                ", Date='" + Date + '\'' +
                ", CDate='" + CDate + '\'' +
                ", Subject='" + Subject + '\'' +
                ", Content='" + Content + '\'' +
                ", FilesR='" + FilesR + '\'' +
                ", Status=" + Status +
                ", ErrorType=" + ErrorType +
                ", ErrorMsg='" + ErrorMsg + '\'' +
                '}';
    }

    public int getType() {
        return Type;
    }

    /**
     * Changing Type to or from 1 switches the layout id that layoutType reports for this object.
     */
    public void setType(int type) {
        Type = type;
    }

    public String getEDType() {
        return EDType;
    }

    public void setEDType(String EDType) {
        this.EDType = EDType;
    }

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        Item = item;
    }

    public String getMainType() {
        return MainType;
    }

    public void setMainType(String mainType) {
        MainType = mainType;
    }

    public String getDNo() {
        return DNo;
    }

    public void setDNo(String DNo) {
        this.DNo = DNo;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getCDate() {
        return CDate;
    }

    public void setCDate(String CDate) {
        this.CDate = CDate;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getFilesR() {
        return FilesR;
    }

    public void setFilesR(String filesR) {
        FilesR = filesR;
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
