/*
 * Holds three strings for one list entry, Subject, STime and IP, and serializes them through an
 * Android Parcel. writeToParcel and the Parcel constructor behind CREATOR handle the strings in
 * the same order: Subject, STime, IP. Since all three share one type, swapping two of them in only
 * one method raises no error but quietly exchanges their values. layoutType gives the
 * adapter_video_history layout id for the ITypeVH contract.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class CourseVideoHisBean implements ITypeVH, Parcelable {
    /**
     * Subject : string
     * STime : string
     * IP : string
     */

    private String Subject;
    private String STime;
    private String IP;

    /**
     * Equal to the id layoutType returns; keep the two in step.
     */
    public static final int COURSE_VIDEO_LAYOUT = R.layout.adapter_video_history;

    /**
     * Reads the strings in the order writeToParcel wrote them, and each comes back null if it was
     * written as null.
     */
    protected CourseVideoHisBean(Parcel in) {
        Subject = in.readString();
        STime = in.readString();
        IP = in.readString();
    }

    public static final Creator<CourseVideoHisBean> CREATOR = new Creator<CourseVideoHisBean>() {
        @Override
        public CourseVideoHisBean createFromParcel(Parcel in) {
            return new CourseVideoHisBean(in);
        }

        @Override
        public CourseVideoHisBean[] newArray(int size) {
            return new CourseVideoHisBean[size];
        }
    };

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public String getSTime() {
        return STime;
    }

    public void setSTime(String STime) {
        this.STime = STime;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    @Override
    public String toString() {
        return "CourseVideoHisBean{" +
                "Subject='" + Subject + '\'' +
                ", STime='" + STime + '\'' +
                ", IP='" + IP + '\'' +
                '}';
    }

    @Override
    public int layoutType() {
        return R.layout.adapter_video_history;
    }

    /**
     * Returns zero because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Subject);
        dest.writeString(STime);
        dest.writeString(IP);
    }
}
