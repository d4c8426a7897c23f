/*
 * Parcelable list item for one file entry. It holds five strings plus a status flag, an error type
 * and an error message. layoutType always reports the same file layout, whatever the field values.
 * The Parcel constructor and writeToParcel must read and write the eight fields in one matching
 * order.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class PaperFileBean implements ITypeVH,Parcelable {
    /**
     * The only layout any instance reports. No field changes it.
     */
    public static final int PAPER_FILE_LAYOUT = R.layout.adapter_paper_file;

    private String Item;
    private String Date;
    private String Subject;
    private String FileLink;
    private String Remark;
    private boolean Status;
    private int ErrorType;
    private String ErrorMsg;

    /**
     * Mirrors writeToParcel field for field. A Parcel is positional, so these reads must keep the
     * same order as the writes or later fields receive the wrong data.
     */
    protected PaperFileBean(Parcel in) {
        Item = in.readString();
        Date = in.readString();
        Subject = in.readString();
        FileLink = in.readString();
        Remark = in.readString();
        // Status is decoded from one byte, and any non-zero value reads as true.
        Status = in.readByte() != 0;
        ErrorType = in.readInt();
        ErrorMsg = in.readString();
    }

    /**
     * Public static CREATOR is the hook Android uses to rebuild instances from a Parcel, so its
     * name must not change.
     */
    public static final Creator<PaperFileBean> CREATOR = new Creator<PaperFileBean>() {
        @Override
        public PaperFileBean createFromParcel(Parcel in) {
            return new PaperFileBean(in);
        }

        @Override
        public PaperFileBean[] newArray(int size) {
            return new PaperFileBean[size];
        }
    };

    /**
     * Returns a constant, so a list mixing this type with others always gives file entries the
     * same row view.
     */
    @Override
    public int layoutType() {
        return PAPER_FILE_LAYOUT;
    }

    public String getItem() {
        return Item;
    }

    public void setItem(String Item) {
        this.Item = Item;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public String getFileLink() {
        return FileLink;
    }

    public void setFileLink(String FileLink) {
        this.FileLink = FileLink;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    @Override
    public String toString() {
        return "PaperFileBean{" +
                "Item='" + Item + '\'' +
                ", Date='" + Date + '\'' +
                ", Subject='" + Subject + '\'' +
                ", FileLink='" + FileLink + '\'' +
                ", Remark='" + Remark + '\'' +
                ", Status=" + Status +
                ", ErrorType=" + ErrorType +
                ", ErrorMsg='" + ErrorMsg + '\'' +
                '}';
    }

    public boolean isStatus() {
        return Status;
    }

    /**
     * These three setters assign the capitalised fields from lower-case parameters. The setters in
     * the sibling beans use this-qualified, same-named parameters instead.
     */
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is Item, Date, Subject, FileLink, Remark, Status, ErrorType, ErrorMsg. The Parcel
     * constructor reads in this sequence, and flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Item);
        dest.writeString(Date);
        dest.writeString(Subject);
        dest.writeString(FileLink);
        dest.writeString(Remark);
        // Encodes the boolean as byte 1 or 0, which the constructor turns back into true or false.
        dest.writeByte((byte) (Status ? 1 : 0));
        dest.writeInt(ErrorType);
        dest.writeString(ErrorMsg);
    }
}
