/*
 * Carries one user's profile fields plus Status, ErrorType and ErrorMsg, and can be passed between
 * Android components as a Parcelable. writeToParcel writes all twenty fields in a fixed order and
 * the Parcel constructor reads them back in the same order, so the two must change together.
 * CREATOR is how the platform reaches that constructor. Apart from the Parcelable code there is no
 * logic beyond getters, setters and toString.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Strings stay null until they are set or read from a Parcel. Parcel.writeString and readString
 * carry null through, so a null field survives the round trip.
 */
public class UserBean implements Parcelable {private int UCode, Role, ErrorType;private String ID, Name, EMail, Mobile, Address, JT, JTName, RCode, Logo,
    ErrorMsg, GAddress, Reg_No, PPT_No, APPURL; private boolean GBoss, Status, ESign;
    public String getAPPURL() {return APPURL;}
    public String getAddress() {return Address;}
    public String getEMail() {return EMail;}
    public String getErrorMsg() {return ErrorMsg;}
    public int getErrorType() {return ErrorType;}
    public String getGAddress() {return GAddress;}
    public String getID() {return ID;}
    public String getJT() {return JT;}
    public String getJTName() {return JTName;}
    public String getLogo() {return Logo;}
    public String getMobile() {return Mobile;}
    public String getName() {return Name;}
    public String getPPT_No() {return PPT_No;}
    public String getRCode() {return RCode;}
    public String getReg_No() {return Reg_No;}
    public int getRole() {return Role;}
    public int getUCode() {return UCode;}
    public boolean isESign() {return ESign;}
    public boolean isGBoss() {return GBoss;}
    public boolean isStatus() {return Status;}
    public void setAPPURL(String APPURL) {this.APPURL = APPURL;}
    public void setAddress(String address) {Address = address;}
    public void setEMail(String EMail) {this.EMail = EMail;}
    public void setESign(boolean ESign) {this.ESign = ESign;}
    public void setErrorMsg(String errorMsg) {ErrorMsg = errorMsg;}
    public void setErrorType(int errorType) {ErrorType = errorType;}
    public void setGAddress(String GAddress) {this.GAddress = GAddress;}
    public void setGBoss(boolean GBoss) {this.GBoss = GBoss;}
    public void setID(String ID) {this.ID = ID;}
    public void setJT(String JT) {this.JT = JT;}
    public void setJTName(String JTName) {this.JTName = JTName;}
    public void setLogo(String logo) {Logo = logo;}
    public void setMobile(String mobile) {Mobile = mobile;}
    public void setName(String name) {Name = name;}
    public void setPPT_No(String PPT_No) {this.PPT_No = PPT_No;}
    public void setRCode(String RCode) {this.RCode = RCode;}
    public void setReg_No(String reg_No) {Reg_No = reg_No;}
    public void setRole(int role) {Role = role;}
    public void setStatus(boolean status) {Status = status;}
    public void setUCode(int UCode) {this.UCode = UCode;}

    /**
     * Reg_No and PPT_No are left out of this text even though they are parcelled.
     */
    @Override
    public String toString() {return "UserBean{UCode=" + UCode + ", ID='" + ID + '\'' + ", Name='" + Name + '\'' + ", EMail='" + EMail + '\'' + ", Mobile='" + Mobile + '\'' + ", Address='" + Address + '\'' + ", Role=" + Role + ", JT='" + JT + '\'' + ", JTName='" + JTName + '\'' + ", GBoss=" + GBoss + ", Status=" + Status + ", RCode='" + RCode + '\'' + ", Logo='" + Logo + '\'' + ", ErrorType=" + ErrorType + ", ErrorMsg='" + ErrorMsg + '\'' + ", ESign=" + ESign + ", APPURL=" + APPURL + "', GAddress= " + GAddress + "'}";}
    @Override public int describeContents() { return 0; }
    @Override
    public void writeToParcel(Parcel dest, int flags) {dest.writeInt(this.UCode);dest.writeString(this.ID);
        dest.writeString(this.Name);dest.writeString(this.EMail);dest.writeString(this.Mobile);dest.writeString(this.Address);
        dest.writeInt(this.Role);dest.writeString(this.JT);dest.writeString(this.JTName);dest.writeByte(this.GBoss ? (byte) 1 : (byte) 0);
        dest.writeByte(this.Status ? (byte) 1 : (byte) 0);dest.writeString(this.RCode);dest.writeString(this.Logo);dest.writeInt(this.ErrorType);
        dest.writeString(this.ErrorMsg);dest.writeByte(this.ESign ? (byte) 1 : (byte) 0);dest.writeString(this.APPURL);dest.writeString(this.GAddress);
        // Reg_No and PPT_No are written last, after GAddress, and the constructor reads them last
        // as well.
        dest.writeString(this.Reg_No); dest.writeString(this.PPT_No);
    }
    /**
     * This is the only declared constructor and it takes a Parcel, so Java adds no no-argument
     * one. Because it is protected, it can be reached from this package and from subclasses;
     * elsewhere, instances come through CREATOR.
     */
    protected UserBean(Parcel in) {
        this.UCode = in.readInt();this.ID = in.readString();this.Name = in.readString();this.EMail = in.readString();this.Mobile = in.readString();
        // Each boolean is read as a byte, with nonzero meaning true, matching the 1 or 0 written
        // for GBoss, Status and ESign.
        this.Address = in.readString();this.Role = in.readInt();this.JT = in.readString();this.JTName = in.readString();this.GBoss = in.readByte() != 0;
        this.Status = in.readByte() != 0;this.RCode = in.readString();this.Logo = in.readString();this.ErrorType = in.readInt();
        this.ErrorMsg = in.readString();this.ESign = in.readByte() != 0; this.APPURL = in.readString();this.GAddress = in.readString();
        this.Reg_No = in.readString(); this.PPT_No = in.readString();
    }
    /**
     * createFromParcel passes the Parcel to the protected constructor. newArray allocates an array
     * whose elements are all null.
     */
    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override public UserBean createFromParcel(Parcel source) {return new UserBean(source);}
        @Override public UserBean[] newArray(int size) {return new UserBean[size];}
    };
}
