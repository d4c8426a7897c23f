/*
 * Holds a login check result, a status flag, an SHA string and an error message, and passes it
 * between Android components as a Parcelable rebuilt through CREATOR.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginVerifyBean implements Parcelable {

    private boolean Status;
    private String SHA;
    private String ErrorMsg;

    /**
     * Reads the status byte, then SHA, then ErrorMsg, the same order writeToParcel uses; any
     * non-zero byte means true.
     */
    protected LoginVerifyBean(Parcel in) {
        Status = in.readByte() != 0;
        SHA = in.readString();
        ErrorMsg = in.readString();
    }

    public static final Creator<LoginVerifyBean> CREATOR = new Creator<LoginVerifyBean>() {
        @Override
        public LoginVerifyBean createFromParcel(Parcel in) {
            return new LoginVerifyBean(in);
        }

        @Override
        public LoginVerifyBean[] newArray(int size) {
            return new LoginVerifyBean[size];
        }
    };

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public String getSHA() {
        return SHA;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setErrorMsg(String ErrorMsg) {
        this.ErrorMsg = ErrorMsg;
    }

    public void setSHA(String SHA) {
        this.SHA = SHA;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Status is written as 1 or 0 because it goes into the parcel as a single byte.
        parcel.writeByte((byte) (this.Status ? 1 : 0));
        parcel.writeString(this.SHA);
        parcel.writeString(this.ErrorMsg);
    }
}
