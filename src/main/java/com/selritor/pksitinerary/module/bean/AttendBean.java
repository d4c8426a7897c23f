/*
 * Holds one attend record as plain fields with getters and setters. It can travel between Android
 * components as a Parcelable and appear in a typed list through ITypeVH. Every instance reports
 * the same layout, ATTEND_LAYOUT. writeToParcel and the Parcel constructor must visit the thirteen
 * fields in the same order and with the same types, because a Parcel carries no field names.
 * CREATOR is the entry point Android uses to rebuild an instance.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class AttendBean implements ITypeVH, Parcelable {

    /**
     * Resolved from R when the class loads; layoutType returns it for every instance, whatever the
     * field values.
     */
    public static final int ATTEND_LAYOUT = R.layout.adapter_attend;
    private int Rec_No;

    private int Man_Code;
    private String Date;
    private String Subject;
    private String SDate;
    private String EDate;
    private String SCDN;
    private String ECDN;
    /**
     * Held as a double here and parceled with writeDouble, unlike the String mileage in
     * AttendSaveBean.CDNSBean.
     */
    private double Milage;
    private int ST;
    private String RouteCode;
    private String responseCode;
    private String responseMsg;

    @Override
    public String toString() {
        return "AttendBean{" +
                "Rec_No=" + Rec_No +
                ", Man_Code=" + Man_Code +
                ", Date='" + Date + '\'' +
                ", Subject='" + Subject + '\'' +
                ", SDate='" + SDate + '\'' +
                ", EDate='" + EDate + '\'' +
                ", SCDN='" + SCDN + '\'' +
                ", ECDN='" + ECDN + '\'' +
                ", Milage=" + Milage +
                ", ST=" + ST +
                ", RouteCode='" + RouteCode + '\'' +
                ", responseCode='" + responseCode + '\'' +
                ", responseMsg='" + responseMsg + '\'' +
                '}';
    }

    @Override
    public int layoutType() {
        return ATTEND_LAYOUT;
    }

    public String getDate() {
        return Date;
    }

    public String getECDN() {
        return ECDN;
    }

    public String getEDate() {
        return EDate;
    }

    public int getMan_Code() {
        return Man_Code;
    }

    public double getMilage() {
        return Milage;
    }

    public int getRec_No() {
        return Rec_No;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getRouteCode() {
        return RouteCode;
    }

    public String getSCDN() {
        return SCDN;
    }

    public String getSDate() {
        return SDate;
    }

    public int getST() {
        return ST;
    }

    public String getSubject() {
        return Subject;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setECDN(String ECDN) {
        this.ECDN = ECDN;
    }

    public void setEDate(String EDate) {
        this.EDate = EDate;
    }

    public void setMan_Code(int man_Code) {
        Man_Code = man_Code;
    }

    public void setMilage(double milage) {
        Milage = milage;
    }

    public void setRec_No(int rec_No) {
        Rec_No = rec_No;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setRouteCode(String routeCode) {
        RouteCode = routeCode;
    }

    public void setSCDN(String SCDN) {
        this.SCDN = SCDN;
    }

    public void setSDate(String SDate) {
        this.SDate = SDate;
    }

    public void setST(int ST) {
        this.ST = ST;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Rec_No);
        dest.writeInt(this.Man_Code);
        dest.writeString(this.Date);
        dest.writeString(this.Subject);
        dest.writeString(this.SDate);
        dest.writeString(this.EDate);
        dest.writeString(this.SCDN);
        dest.writeString(this.ECDN);
        dest.writeDouble(this.Milage);
        dest.writeInt(this.ST);
        dest.writeString(this.RouteCode);
        dest.writeString(this.responseCode);
        dest.writeString(this.responseMsg);
    }

    /**
     * This is the only constructor, so there is no no-argument one; code outside this package and
     * its subclasses gets instances through CREATOR. Each read takes the next value, so one read
     * out of order shifts every later field.
     */
    protected AttendBean(Parcel in) {
        this.Rec_No = in.readInt();
        this.Man_Code = in.readInt();
        this.Date = in.readString();
        this.Subject = in.readString();
        this.SDate = in.readString();
        this.EDate = in.readString();
        this.SCDN = in.readString();
        this.ECDN = in.readString();
        this.Milage = in.readDouble();
        this.ST = in.readInt();
        this.RouteCode = in.readString();
        this.responseCode = in.readString();
        this.responseMsg = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild an AttendBean from a Parcel; newArray
     * gives a typed array whose slots start null.
     */
    public static final Creator<AttendBean> CREATOR = new Creator<AttendBean>() {
        @Override
        public AttendBean createFromParcel(Parcel source) {
            return new AttendBean(source);
        }

        @Override
        public AttendBean[] newArray(int size) {
            return new AttendBean[size];
        }
    };
}
