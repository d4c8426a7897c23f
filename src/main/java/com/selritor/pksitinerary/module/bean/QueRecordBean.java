/*
 * Carries one record row with the same descriptive fields as QueBean but without a checked flag,
 * and moves it through a Parcel. CREATOR rebuilds it through the protected constructor, which
 * reads eleven values in the order writeToParcel writes them. The row layout is adapter_querecord,
 * which sets it apart from the other list beans. Accessors read and replace single fields without
 * checks.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class QueRecordBean implements ITypeVH, Parcelable {
    /**
     * Same id that layoutType returns.
     */
    public static final int QUE_RECORD_LAYOUT = R.layout.adapter_querecord;
    private String QNo, Subject, Date, EDate;
    private int Mins;
    private boolean RpcAns;
    private String SupName;
    private int SNo;
    private double TScore;
    private int PCS, AnsType;


    /**
     * Reads four strings, an int, a one-byte flag, a string, an int, a double and two ints, in
     * that order; the read order is bound to writeToParcel, not to the field declarations.
     */
    protected QueRecordBean(Parcel in) {
        QNo = in.readString();
        Subject = in.readString();
        Date = in.readString();
        EDate = in.readString();
        Mins = in.readInt();
        // Any nonzero byte decodes as true; the write side emits 1 or 0.
        RpcAns = in.readByte() != 0;
        SupName = in.readString();
        SNo = in.readInt();
        TScore = in.readDouble();
        PCS = in.readInt();
        AnsType = in.readInt();
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray gives an array of the
     * requested size filled with nulls.
     */
    public static final Creator<QueRecordBean> CREATOR = new Creator<QueRecordBean>() {
        @Override
        public QueRecordBean createFromParcel(Parcel in) {
            return new QueRecordBean(in);
        }

        @Override
        public QueRecordBean[] newArray(int size) {
            return new QueRecordBean[size];
        }
    };

    /**
     * Zero means no file descriptors are in the parceled form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getters hand back stored values as they are, and setters overwrite one field with no range
     * or null checks.
     */
    public int getAnsType() {
        return AnsType;
    }

    public String getDate() {
        return Date;
    }

    public String getEDate() {
        return EDate;
    }

    public int getMins() {
        return Mins;
    }

    public int getPCS() {
        return PCS;
    }

    public String getQNo() {
        return QNo;
    }

    public int getSNo() {
        return SNo;
    }

    public String getSubject() {
        return Subject;
    }

    public String getSupName() {
        return SupName;
    }

    public double getTScore() {
        return TScore;
    }

    public boolean isRpcAns() {
        return RpcAns;
    }

    public void setAnsType(int ansType) {
        AnsType = ansType;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setEDate(String EDate) {
        this.EDate = EDate;
    }

    public void setMins(int mins) {
        Mins = mins;
    }

    public void setPCS(int PCS) {
        this.PCS = PCS;
    }

    public void setQNo(String QNo) {
        this.QNo = QNo;
    }

    public void setRpcAns(boolean rpcAns) {
        RpcAns = rpcAns;
    }

    public void setSNo(int SNo) {
        this.SNo = SNo;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public void setSupName(String supName) {
        SupName = supName;
    }

    public void setTScore(double TScore) {
        this.TScore = TScore;
    }

    /**
     * Returns the same id as QUE_RECORD_LAYOUT.
     */
    @Override
    public int layoutType() {
        return R.layout.adapter_querecord;
    }

    /**
     * Mins is an int yet prints inside single quotes, so 15 minutes shows as Mins='15'; QNo prints
     * bare.
     */
    @Override
    public String toString() {
        return "QueBean{" +
                "QNo=" + QNo +
                ", Subject='" + Subject + '\'' +
                ", Date='" + Date + '\'' +
                ", EDate='" + EDate + '\'' +
                ", Mins='" + Mins + '\'' +
                ", RpcAns=" + RpcAns +
                ", SupName='" + SupName + '\'' +
                ", SNo=" + SNo +
                ", TScore=" + TScore +
                ", PCS=" + PCS +
                ", AnsType=" + AnsType +
                '}';
    }

    /**
     * Eleven writes whose types and order pair one-to-one with the reads in the Parcel
     * constructor; AnsType is the final value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(QNo);
        dest.writeString(Subject);
        dest.writeString(Date);
        dest.writeString(EDate);
        dest.writeInt(Mins);
        dest.writeByte((byte) (RpcAns ? 1 : 0));
        dest.writeString(SupName);
        dest.writeInt(SNo);
        dest.writeDouble(TScore);
        dest.writeInt(PCS);
        dest.writeInt(AnsType);
    }
}
