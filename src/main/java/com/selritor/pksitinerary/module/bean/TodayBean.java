/*
 * Holds one entry of a mixed list: layoutType maps the Type field to one of seven row layout ids,
 * and the object can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order with matching read and write
 * calls. CREATOR is the static entry point the Parcelable mechanism uses to rebuild instances. The
 * public constructor sets only Type and Remark; the other fields keep their defaults until a
 * setter or the Parcel constructor fills them.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class TodayBean implements ITypeVH, Parcelable {/* 0 = Pie Chart, 1 = AD, 2 = Company, 3 = Schedule, 4 = Birthday, 7 = Daily Renew, other = Daily */
    private int Type, MSCode, MSType, Man_Code, CusCode;private String CusName, Subject, Location, SDate, EDate, PoupDate, Remark;
    /**
     * Each constant is a layout resource id from R, and layoutType is the only place in this class
     * that returns them.
     */
    private boolean Status; private int ErrorType;private String ErrorMsg;    public static final int PIE_LAYOUT = R.layout.apadter_pie , AD_LAYOUT = R.layout.adapter_ad,
    COM_LAYOUT = R.layout.adapter_com, SCHE_LAYOUT = R.layout.adapter_sche, BIR_LAYOUT = R.layout.adapter_bir_com,
    DAILY_RENEW_LAYOUT = R.layout.adapter_daily_renew, DAILY_LAYOUT = R.layout.adapter_daily;

    /**
     * Type alone decides the row layout, so new TodayBean(1, remark) renders with AD_LAYOUT and
     * new TodayBean(9, remark) renders with DAILY_LAYOUT.
     */
    public TodayBean(int type, String remark) {
        this.Type = type;
        this.Remark = remark;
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

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public int getErrorType() {
        return ErrorType;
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

    public int getType() {
        return Type;
    }

    public boolean isStatus() {
        return Status;
    }

    @Override
    public int layoutType() {
        // Values 5 and 6, anything above 7, and negative values have no case and fall through to
        // DAILY_LAYOUT. For example, Type 5 and Type 8 get the same row.
        switch (getType()) {        case 0: return PIE_LAYOUT;case 1:return AD_LAYOUT;case 2:return COM_LAYOUT;case 3:return SCHE_LAYOUT;
            case 4:return BIR_LAYOUT;case 7:return DAILY_RENEW_LAYOUT;default:return DAILY_LAYOUT;}
    }

    public void setCusCode(int cusCode) {CusCode = cusCode;}
    public void setCusName(String cusName) {CusName = cusName;}
    public void setEDate(String EDate) {this.EDate = EDate;}
    public void setErrorMsg(String errorMsg) {ErrorMsg = errorMsg;}
    public void setErrorType(int errorType) {ErrorType = errorType;}
    public void setLocation(String location) {Location = location;}
    public void setMSCode(int MSCode) {this.MSCode = MSCode;}
    public void setMSType(int MSType) {this.MSType = MSType;}
    public void setMan_Code(int man_Code) {Man_Code = man_Code;}
    public void setPoupDate(String poupDate) {PoupDate = poupDate;}
    public void setRemark(String remark) {Remark = remark;}
    public void setSDate(String SDate) {this.SDate = SDate;}
    public void setStatus(boolean status) {Status = status;}
    public void setSubject(String subject) {Subject = subject;}
    public void setType(int type) {Type = type;}

    @Override
    public String toString() {return "TodayBean{Type=" + Type + ", MSCode=" + MSCode + ", MSType=" + MSType + ", Man_Code=" + Man_Code + ", CusCode=" + CusCode + ", CusName='" + CusName + '\'' + ", Subject='" + Subject + '\'' + ", Location='" + Location + '\'' + ", SDate='" + SDate + '\'' + ", EDate='" + EDate + '\'' + ", PoupDate='" + PoupDate + '\'' + ", Remark='" + Remark + '\'' + ", Status=" + Status + ", ErrorType=" + ErrorType + ", ErrorMsg='" + ErrorMsg + '\'' + '}';}
    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() { return 0; }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is five ints, then seven Strings, then Status as one byte (1 for true, 0
        // for false), then ErrorType and ErrorMsg. The constructor below must read in exactly this
        // order.
        dest.writeInt(this.Type);dest.writeInt(this.MSCode);dest.writeInt(this.MSType);dest.writeInt(this.Man_Code);dest.writeInt(this.CusCode);
        dest.writeString(this.CusName);dest.writeString(this.Subject);dest.writeString(this.Location);
        dest.writeString(this.SDate);dest.writeString(this.EDate);dest.writeString(this.PoupDate);
        dest.writeString(this.Remark);dest.writeByte(this.Status ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ErrorType);dest.writeString(this.ErrorMsg);
    }
    protected TodayBean(Parcel in) {
        // Reads follow the write order. Inserting a field on one side only would shift every later
        // read, for example reading an int where CusName's string was written.
        this.Type = in.readInt(); this.MSCode = in.readInt(); this.MSType = in.readInt(); this.Man_Code = in.readInt(); this.CusCode = in.readInt();
        this.CusName = in.readString(); this.Subject = in.readString(); this.Location = in.readString();
        this.SDate = in.readString();this.EDate = in.readString();this.PoupDate = in.readString();this.Remark = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 written for true.
        this.Status = in.readByte() != 0;this.ErrorType = in.readInt();this.ErrorMsg = in.readString();
    }
    /**
     * The Parcelable mechanism looks up this public static field by name. createFromParcel passes
     * the Parcel to the protected constructor, and newArray only allocates, leaving every element
     * null.
     */
    public static final Parcelable.Creator<TodayBean> CREATOR = new Parcelable.Creator<TodayBean>() {
        @Override public TodayBean createFromParcel(Parcel source) {return new TodayBean(source);}
        @Override public TodayBean[] newArray(int size) {return new TodayBean[size];}
    };
}
