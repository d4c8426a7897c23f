/*
 * Holds two strings, Status and ECode, and moves them through an Android Parcel in that order,
 * using writeToParcel, the protected constructor and CREATOR.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseStatusBean implements Parcelable {
    /**
     * Status : string
     * ECode : string
     */

    private String Status;
    /**
     * ECode is a string in this class, while CourseQueBean stores its ECode as an int.
     */
    private String ECode;

    /**
     * Reads Status, then ECode, in the order writeToParcel wrote them. A string written as null
     * comes back as null.
     */
    protected CourseStatusBean(Parcel in) {
        Status = in.readString();
        ECode = in.readString();
    }

    public static final Creator<CourseStatusBean> CREATOR = new Creator<CourseStatusBean>() {
        @Override
        public CourseStatusBean createFromParcel(Parcel in) {
            return new CourseStatusBean(in);
        }

        @Override
        public CourseStatusBean[] newArray(int size) {
            return new CourseStatusBean[size];
        }
    };

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getECode() {
        return ECode;
    }

    public void setECode(String ECode) {
        this.ECode = ECode;
    }

    @Override
    public String toString() {
        return "CourseStatusBean{" +
                "Status='" + Status + '\'' +
                ", ECode='" + ECode + '\'' +
                '}';
    }

    /**
     * Returns zero because only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Status);
        dest.writeString(ECode);
    }
}
