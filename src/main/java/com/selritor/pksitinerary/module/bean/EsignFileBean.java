/*
 * Holds one row of values (item, date, subject, file link, remark) with a status flag, an error
 * type and an error message, and moves them between Android components as a Parcel. The Parcel
 * constructor and writeToParcel must handle the eight fields in the same order and with the same
 * Parcel types, because a Parcel carries no field names. CREATOR is how the framework rebuilds an
 * instance. layoutType gives every instance the same layout resource id.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class EsignFileBean implements ITypeVH, Parcelable {

    /**
     * Layout resource id that layoutType returns for every instance; no field value changes it.
     */
    public static final int ESIGNFILE = R.layout.adapter_esign_file;


    private String Item;

    private String Date;

    private String Subject;

    private String FileLink;

    private String Remark;

    private boolean Status;

    private int ErrorType;

    private String ErrorMsg;


    @Override
    public int layoutType() {
        return ESIGNFILE;
    }




    /**
     * Reads the fields in exactly the order writeToParcel writes them. If either side is
     * reordered, every later value shifts; for example, ErrorType could receive bytes that were
     * written for a string.
     */
    protected EsignFileBean(Parcel in) {
        Item = in.readString();
        Date = in.readString();
        Subject = in.readString();
        FileLink = in.readString();
        Remark = in.readString();
        // Any nonzero byte reads back as true; writeToParcel only ever writes 1 or 0.
        Status = in.readByte() != 0;
        ErrorType = in.readInt();
        ErrorMsg = in.readString();
    }

    /**
     * Parcelable hook: createFromParcel passes the Parcel to the protected constructor, and
     * newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<EsignFileBean> CREATOR = new Creator<EsignFileBean>() {
        @Override
        public EsignFileBean createFromParcel(Parcel in) {
            return new EsignFileBean(in);
        }

        @Override
        public EsignFileBean[] newArray(int size) {
            return new EsignFileBean[size];
        }
    };

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        Item = item;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getFileLink() {
        return FileLink;
    }

    public void setFileLink(String fileLink) {
        FileLink = fileLink;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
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

    @Override
    public String toString() {
        return "EsignFileBean{" +
                "Item='" + Item + '\'' +
                ", Date='" + Date + '\'' +
                ", Subject='" + Subject + '\'' +
                ", FileLink='" + FileLink + '\'' +
                '}';
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Item);
        dest.writeString(Date);
        dest.writeString(Subject);
        dest.writeString(FileLink);
        dest.writeString(Remark);
        // The boolean travels as one byte: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (Status ? 1 : 0));
        dest.writeInt(ErrorType);
        dest.writeString(ErrorMsg);
    }

}
