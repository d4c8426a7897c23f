/*
 * Represents one record of thirteen strings that can be shown as a list row and passed between
 * components as a Parcelable. layoutType returns ESIGN for every instance. The Parcel constructor
 * and writeToParcel move the thirteen strings in one shared order so that CREATOR can rebuild a
 * written object. The remaining members are a debug string and getters and setters.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class EsignBean implements ITypeVH, Parcelable {
    public static final int ESIGN = R.layout.frag_esing;
    public static final int ESIGNTEXT = R.layout.esigncontext_esign;
    /**
     * Every value, including Amount and the date fields, is kept as a string, so nothing here
     * parses or formats numbers or dates. Any conversion is left to the code that reads them.
     */
    private String DlvCode, SDCode, InsCode, Ins_No, Supplier, DItem, Receive_Date, ADate, Insured,
            Amount, HandleEx, Branch, Sign_Date;

    /**
     * This is the only declared constructor, and it reads the strings in the order writeToParcel
     * writes them. Because all thirteen have the same type, a mismatch in order raises no error
     * but quietly puts values into the wrong fields, for example Amount into Insured.
     */
    protected EsignBean(Parcel in) {
        DlvCode = in.readString();
        SDCode = in.readString();
        InsCode = in.readString();
        Ins_No = in.readString();
        Supplier = in.readString();
        DItem = in.readString();
        Receive_Date = in.readString();
        ADate = in.readString();
        Insured = in.readString();
        Amount = in.readString();
        HandleEx = in.readString();
        Branch = in.readString();
        Sign_Date = in.readString();
    }

    /**
     * Ignores every field and always returns ESIGN.
     */
    @Override
    public int layoutType() {
        return ESIGN;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Null fields survive the round trip, since writeString records null and readString returns
     * it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DlvCode);
        dest.writeString(SDCode);
        dest.writeString(InsCode);
        dest.writeString(Ins_No);
        dest.writeString(Supplier);
        dest.writeString(DItem);
        dest.writeString(Receive_Date);
        dest.writeString(ADate);
        dest.writeString(Insured);
        dest.writeString(Amount);
        dest.writeString(HandleEx);
        dest.writeString(Branch);
        dest.writeString(Sign_Date);
    }

    /**
     * Parcelable needs this public static CREATOR. createFromParcel calls the Parcel constructor,
     * and newArray returns an array of nulls of the given size.
     */
    public static final Creator<EsignBean> CREATOR = new Creator<EsignBean>() {
        @Override
        public EsignBean createFromParcel(Parcel in) {
            return new EsignBean(in);
        }

        @Override
        public EsignBean[] newArray(int size) {
            return new EsignBean[size];
        }
    };

    @Override
    public String toString() {
        // No value is quoted, so a null field prints as null and an empty one leaves nothing
        // between its equals sign and the next comma.
        return "EsignBean{" +
                "DlvCode=" + DlvCode +
                ", SDCode=" + SDCode +
                ", InsCode=" + InsCode +
                ", Ins_No=" + Ins_No +
                ", Supplier=" + Supplier +
                ", DItem=" + DItem +
                ", Receive_Date=" + Receive_Date +
                ", ADate=" + ADate +
                ", Insured=" + Insured +
                ", Amount=" + Amount +
                ", HandleEx=" + HandleEx +
                ", Branch=" + Branch +
                ", Sign_Date=" + Sign_Date +
                '}';
    }

    public String getDlvCode() {
        return DlvCode;
    }

    public void setDlvCode(String dlvCode) {
        DlvCode = dlvCode;
    }

    public String getSDCode() {
        return SDCode;
    }

    public void setSDCode(String SDCode) {
        this.SDCode = SDCode;
    }

    public String getInsCode() {
        return InsCode;
    }

    public void setInsCode(String insCode) {
        InsCode = insCode;
    }

    public String getIns_No() {
        return Ins_No;
    }

    public void setIns_No(String ins_No) {
        Ins_No = ins_No;
    }

    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String supplier) {
        Supplier = supplier;
    }

    public String getDItem() {
        return DItem;
    }

    public void setDItem(String DItem) {
        this.DItem = DItem;
    }

    public String getReceive_Date() {
        return Receive_Date;
    }

    public void setReceive_Date(String receive_Date) {
        Receive_Date = receive_Date;
    }

    public String getADate() {
        return ADate;
    }

    public void setADate(String ADate) {
        this.ADate = ADate;
    }

    public String getInsured() {
        return Insured;
    }

    public void setInsured(String insured) {
        Insured = insured;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getHandleEx() {
        return HandleEx;
    }

    public void setHandleEx(String handleEx) {
        HandleEx = handleEx;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public String getSign_Date() {
        return Sign_Date;
    }

    public void setSign_Date(String sign_Date) {
        Sign_Date = sign_Date;
    }
}
