package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Status is a boxed Boolean and is written to the parcel as a value, so an object rebuilt from a
 * Parcel keeps the Status it had when written, including null.
 */
public class UserPhotoBean implements Parcelable {
    private Boolean Status;private int ErrorType;private String Pics, ErrorMsg;
    public String getErrorMsg() {return ErrorMsg;}
    public int getErrorType() {return ErrorType;}
    public String getPics() {return Pics;}
    public Boolean getStatus() {return Status;}
    public void setErrorMsg(String errorMsg) {ErrorMsg = errorMsg;}
    public void setErrorType(int errorType) {ErrorType = errorType;}
    public void setPics(String pics) {Pics = pics;}
    public void setStatus(Boolean status) {Status = status;}
    @Override public String toString() {return "UserPhotoBean{" + "Pics='" + Pics + '\'' + ", Status=" + Status + ", ErrorType=" + ErrorType + ", ErrorMsg='" + ErrorMsg + '\'' + '}';}
    @Override public int describeContents() { return 0; }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Pics, ErrorType, ErrorMsg and Status are written; the constructor below reads them back in
        // the same order.
        dest.writeString(this.Pics);dest.writeInt(this.ErrorType);dest.writeString(this.ErrorMsg);
        dest.writeValue(this.Status);
    }
    protected UserPhotoBean(Parcel in) {
        this.Pics = in.readString();this.ErrorType = in.readInt();this.ErrorMsg = in.readString();
        this.Status = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }
    public static final Parcelable.Creator<UserPhotoBean> CREATOR = new Parcelable.Creator<UserPhotoBean>() {
        @Override public UserPhotoBean createFromParcel(Parcel source) { return new UserPhotoBean(source); }
        @Override public UserPhotoBean[] newArray(int size) { return new UserPhotoBean[size]; }
    };
}
