/*
 * Holds one detail entry that links MSCode, MSType, Man_Code and a customer code and name to
 * subject, location, SDate, EDate and PoupDate strings, a remark and an EventID. It serves as an
 * ITypeVH list item with the fixed BADETAIL_LAYOUT and as a Parcelable. writeToParcel and the
 * Parcel constructor share one field order: four ints first, then eight strings. Unlike its
 * Parcelable siblings here it defines no toString, so logging it prints Object's default class
 * name and hash.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class BanalysisDetailBean implements ITypeVH, Parcelable {

    /**
     * Every instance reports this layout; no field selects another.
     */
    public final static int BADETAIL_LAYOUT=R.layout.adapter_badetail;
    private int MSCode;
    private int MSType;
    private int Man_Code;
    private int CusCode;
    private String CusName;
    private String Subject;
    /**
     * Date-like fields such as SDate, EDate and PoupDate are plain strings, and this class does no
     * parsing or checking of them.
     */
    private String Location;
    private String SDate;
    private String EDate;
    private String PoupDate;
    private String Remark;
    private String EventID;

    @Override
    public int layoutType() {
        return BADETAIL_LAYOUT;
    }

    public int getCusCode() {
        return CusCode;
    }

    public String getCusName() {
        return CusName;
    }

    public String getEDate() {
        return EDate;
    }

    public String getEventID() {
        return EventID;
    }

    public String getLocation() {
        return Location;
    }

    public int getMSCode() {
        return MSCode;
    }

    public int getMSType() {
        return MSType;
    }

    public int getMan_Code() {
        return Man_Code;
    }

    public String getPoupDate() {
        return PoupDate;
    }

    public String getRemark() {
        return Remark;
    }

    public String getSDate() {
        return SDate;
    }

    public String getSubject() {
        return Subject;
    }

    public void setCusCode(int cusCode) {
        CusCode = cusCode;
    }

    public void setCusName(String cusName) {
        CusName = cusName;
    }

    public void setEDate(String EDate) {
        this.EDate = EDate;
    }

    public void setEventID(String eventID) {
        EventID = eventID;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setMSCode(int MSCode) {
        this.MSCode = MSCode;
    }

    public void setMSType(int MSType) {
        this.MSType = MSType;
    }

    public void setMan_Code(int man_Code) {
        Man_Code = man_Code;
    }

    public void setPoupDate(String poupDate) {
        PoupDate = poupDate;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSDate(String SDate) {
        this.SDate = SDate;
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
        dest.writeInt(this.MSCode);
        dest.writeInt(this.MSType);
        dest.writeInt(this.Man_Code);
        dest.writeInt(this.CusCode);
        dest.writeString(this.CusName);
        dest.writeString(this.Subject);
        dest.writeString(this.Location);
        dest.writeString(this.SDate);
        dest.writeString(this.EDate);
        dest.writeString(this.PoupDate);
        dest.writeString(this.Remark);
        dest.writeString(this.EventID);
    }

    /**
     * Sole constructor, so there is no no-argument one; strings written as null read back as null.
     */
    protected BanalysisDetailBean(Parcel in) {
        this.MSCode = in.readInt();
        this.MSType = in.readInt();
        this.Man_Code = in.readInt();
        this.CusCode = in.readInt();
        this.CusName = in.readString();
        this.Subject = in.readString();
        this.Location = in.readString();
        this.SDate = in.readString();
        this.EDate = in.readString();
        this.PoupDate = in.readString();
        this.Remark = in.readString();
        this.EventID = in.readString();
    }

    /**
     * Android reads this static CREATOR to unparcel the class and to build typed arrays, whose
     * slots start null.
     */
    public static final Parcelable.Creator<BanalysisDetailBean> CREATOR = new Parcelable.Creator<BanalysisDetailBean>() {
        @Override
        public BanalysisDetailBean createFromParcel(Parcel source) {
            return new BanalysisDetailBean(source);
        }

        @Override
        public BanalysisDetailBean[] newArray(int size) {
            return new BanalysisDetailBean[size];
        }
    };
}
