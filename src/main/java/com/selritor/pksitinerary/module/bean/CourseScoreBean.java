/*
 * Holds two int scores, SCore and PScore, and a double TScore, and copies them into and out of an
 * Android Parcel in that order. It does not implement ITypeVH, so it carries no layout id.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseScoreBean implements Parcelable {
    /**
     * SCore : 0
     * PScore : 0
     * TScore : 0
     */

    private int SCore;
    private int PScore;
    private double TScore;

    /**
     * Reads an int, an int, then a double, matching writeToParcel. Any change to one order must be
     * made in the other.
     */
    protected CourseScoreBean(Parcel in) {
        SCore = in.readInt();
        PScore = in.readInt();
        TScore = in.readDouble();
    }

    /**
     * CREATOR lets Android rebuild the object from a Parcel through the protected constructor.
     */
    public static final Creator<CourseScoreBean> CREATOR = new Creator<CourseScoreBean>() {
        @Override
        public CourseScoreBean createFromParcel(Parcel in) {
            return new CourseScoreBean(in);
        }

        @Override
        public CourseScoreBean[] newArray(int size) {
            return new CourseScoreBean[size];
        }
    };

    public int getSCore() {
        return SCore;
    }

    public void setSCore(int SCore) {
        this.SCore = SCore;
    }

    public int getPScore() {
        return PScore;
    }

    public void setPScore(int PScore) {
        this.PScore = PScore;
    }

    public double getTScore() {
        return TScore;
    }

    public void setTScore(double TScore) {
        this.TScore = TScore;
    }

    @Override
    public String toString() {
        return "CourseScoreBean{" +
                "SCore=" + SCore +
                ", PScore=" + PScore +
                ", TScore=" + TScore +
                '}';
    }

    /**
     * Returns zero because only numbers are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SCore);
        dest.writeInt(PScore);
        dest.writeDouble(TScore);
    }
}
