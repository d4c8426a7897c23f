/*
 * Holds fifteen values for one list entry, mostly strings plus the ints MACode, FlType and TType
 * and the boolean SFlower, and serializes them through an Android Parcel. writeToParcel and the
 * Parcel constructor, reached through CREATOR, process the fields in declaration order, with
 * MACode first and SFTime last, so both must change together. layoutType reports the
 * adapter_cusday layout id for the ITypeVH contract, and the class constant holds the same id.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class CusDayBean implements ITypeVH, Parcelable {
    /**
     * MACode : 0
     * Date : string
     * Target : string
     * Reason : string
     * PW : string
     * Item : string
     * FName : string
     * SendMan : string
     * ADDR : string
     * MSG : string
     * SFlower : false
     * TEL : string
     * TType : 0
     * SFTime : string
     */

    private int MACode;
    private String Date;
    private String Target;
    private String Reason;
    private String PW;
    private String Item;
    /**
     * FlType is declared between Item and FName and keeps that position in both Parcel methods.
     */
    private int FlType;
    private String FName;
    private String SendMan;
    private String ADDR;
    private String MSG;
    private boolean SFlower;
    private String TEL;
    private int TType;
    private String SFTime;

    /**
     * Equal to the id layoutType returns; keep the two in step.
     */
    public static final int CUS_DAY = R.layout.adapter_cusday;

    /**
     * Reads with the same type sequence that writeToParcel writes: an int, five strings, an int,
     * four strings, a byte, a string, an int and a string. Reading one value with the wrong type
     * misaligns every field after it.
     */
    protected CusDayBean(Parcel in) {
        MACode = in.readInt();
        Date = in.readString();
        Target = in.readString();
        Reason = in.readString();
        PW = in.readString();
        Item = in.readString();
        // FlType is an int read between Item and FName. Moving it in only one of the two methods
        // would shift FName and every later field.
        FlType = in.readInt();
        FName = in.readString();
        SendMan = in.readString();
        ADDR = in.readString();
        MSG = in.readString();
        // SFlower arrives as a byte, and any nonzero value becomes true.
        SFlower = in.readByte() != 0;
        TEL = in.readString();
        TType = in.readInt();
        SFTime = in.readString();
    }

    /**
     * CREATOR lets Android rebuild a CusDayBean from a Parcel through the protected constructor.
     * newArray returns an array of nulls of the given size.
     */
    public static final Creator<CusDayBean> CREATOR = new Creator<CusDayBean>() {
        @Override
        public CusDayBean createFromParcel(Parcel in) {
            return new CusDayBean(in);
        }

        @Override
        public CusDayBean[] newArray(int size) {
            return new CusDayBean[size];
        }
    };

    public int getMACode() {
        return MACode;
    }

    public void setMACode(int MACode) {
        this.MACode = MACode;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getTarget() {
        return Target;
    }

    public void setTarget(String Target) {
        this.Target = Target;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public String getPW() {
        return PW;
    }

    public void setPW(String PW) {
        this.PW = PW;
    }

    public String getItem() {
        return Item;
    }

    public void setItem(String Item) {
        this.Item = Item;
    }

    public int getFlType() {
        return FlType;
    }

    public void setFlType(int FlType) {
        this.FlType = FlType;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getSendMan() {
        return SendMan;
    }

    public void setSendMan(String SendMan) {
        this.SendMan = SendMan;
    }

    public String getADDR() {
        return ADDR;
    }

    public void setADDR(String ADDR) {
        this.ADDR = ADDR;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public boolean isSFlower() {
        return SFlower;
    }

    public void setSFlower(boolean SFlower) {
        this.SFlower = SFlower;
    }

    public String getTEL() {
        return TEL;
    }

    public void setTEL(String TEL) {
        this.TEL = TEL;
    }

    public int getTType() {
        return TType;
    }

    public void setTType(int TType) {
        this.TType = TType;
    }

    public String getSFTime() {
        return SFTime;
    }

    public void setSFTime(String SFTime) {
        this.SFTime = SFTime;
    }

    @Override
    public String toString() {
        return "CusDayBean{" +
                "MACode=" + MACode +
                ", Date='" + Date + '\'' +
                ", Target='" + Target + '\'' +
                ", Reason='" + Reason + '\'' +
                ", PW='" + PW + '\'' +
                ", Item='" + Item + '\'' +
                ", FName='" + FName + '\'' +
                ", SendMan='" + SendMan + '\'' +
                ", ADDR='" + ADDR + '\'' +
                ", MSG='" + MSG + '\'' +
                ", SFlower=" + SFlower +
                ", TEL='" + TEL + '\'' +
                ", TType=" + TType +
                ", SFTime='" + SFTime + '\'' +
                '}';
    }

    @Override
    public int layoutType() {
        return R.layout.adapter_cusday;
    }

    /**
     * Returns zero because nothing written is a file descriptor; every field is a primitive or a
     * string.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor. Writing a string where the
        // constructor expects an int would misalign every later read.
        dest.writeInt(MACode);
        dest.writeString(Date);
        dest.writeString(Target);
        dest.writeString(Reason);
        dest.writeString(PW);
        dest.writeString(Item);
        dest.writeInt(FlType);
        dest.writeString(FName);
        dest.writeString(SendMan);
        dest.writeString(ADDR);
        dest.writeString(MSG);
        // SFlower is written as 1 for true and 0 for false.
        dest.writeByte((byte) (SFlower ? 1 : 0));
        dest.writeString(TEL);
        dest.writeInt(TType);
        dest.writeString(SFTime);
    }
}
