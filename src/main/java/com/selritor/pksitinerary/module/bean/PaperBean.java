/*
 * Carries one record of this type as flat fields and passes it through Android Parcels.
 * writeToParcel writes the nineteen fields in declaration order, and the protected constructor,
 * reached through CREATOR, reads them back in that order. layoutType reports the adapter_paper
 * layout for the ITypeVH contract, and toString renders all fields as one string. Setters store
 * values as given with no checks.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class PaperBean implements ITypeVH, Parcelable {
    /**
     * Equals what layoutType returns, since both name R.layout.adapter_paper.
     */
    public static final int PAPER_LAYOUT = R.layout.adapter_paper;

    /**
     * Four fields are ints (Code, PayerCode, InsuredCode, ErrorType), Status is a boolean, and the
     * other fourteen are Strings. Age is a String here, so it carries whatever text was set, with
     * no numeric check.
     */
    private int Code;
    private String Ins_No;
    private String Supplier;
    private String Receive_Date;
    private String Effe_Date;
    private String PayType;
    private String CRC;
    private int PayerCode;
    private String PayerName;
    private int InsuredCode;
    private String InsuredName;
    private String Age;
    private String PayWayItem;
    private String PayWaysItem;
    private String SDate;
    private String ADate;
    private boolean Status;
    private int ErrorType;
    private String ErrorMsg;

    /**
     * Reads fields in the same order writeToParcel writes them, and a mismatch misaligns every
     * later field. With this constructor declared, Java adds no implicit no-argument constructor.
     */
    protected PaperBean(Parcel in) {
        Code = in.readInt();
        Ins_No = in.readString();
        Supplier = in.readString();
        Receive_Date = in.readString();
        Effe_Date = in.readString();
        PayType = in.readString();
        CRC = in.readString();
        PayerCode = in.readInt();
        PayerName = in.readString();
        InsuredCode = in.readInt();
        InsuredName = in.readString();
        Age = in.readString();
        PayWayItem = in.readString();
        PayWaysItem = in.readString();
        SDate = in.readString();
        ADate = in.readString();
        // A nonzero byte means true; the writer only emits 1 or 0.
        Status = in.readByte() != 0;
        ErrorType = in.readInt();
        ErrorMsg = in.readString();
    }

    /**
     * Factory that the framework finds by the name CREATOR. createFromParcel delegates to the
     * constructor above, and newArray returns an array whose slots all start as null.
     */
    public static final Creator<PaperBean> CREATOR = new Creator<PaperBean>() {
        @Override
        public PaperBean createFromParcel(Parcel in) {
            return new PaperBean(in);
        }

        @Override
        public PaperBean[] newArray(int size) {
            return new PaperBean[size];
        }
    };

    /**
     * Accessors from here on are direct field reads and writes with no validation; null Strings
     * are accepted.
     */
    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getIns_No() {
        return Ins_No;
    }

    public void setIns_No(String Ins_No) {
        this.Ins_No = Ins_No;
    }

    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String Supplier) {
        this.Supplier = Supplier;
    }

    public String getReceive_Date() {
        return Receive_Date;
    }

    public void setReceive_Date(String Receive_Date) {
        this.Receive_Date = Receive_Date;
    }

    public String getEffe_Date() {
        return Effe_Date;
    }

    public void setEffe_Date(String Effe_Date) {
        this.Effe_Date = Effe_Date;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

    public int getPayerCode() {
        return PayerCode;
    }

    public void setPayerCode(int PayerCode) {
        this.PayerCode = PayerCode;
    }

    public String getPayerName() {
        return PayerName;
    }

    public void setPayerName(String PayerName) {
        this.PayerName = PayerName;
    }

    public int getInsuredCode() {
        return InsuredCode;
    }

    public void setInsuredCode(int InsuredCode) {
        this.InsuredCode = InsuredCode;
    }

    public String getInsuredName() {
        return InsuredName;
    }

    public void setInsuredName(String InsuredName) {
        this.InsuredName = InsuredName;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    public String getPayWayItem() {
        return PayWayItem;
    }

    public void setPayWayItem(String PayWayItem) {
        this.PayWayItem = PayWayItem;
    }

    public String getPayWaysItem() {
        return PayWaysItem;
    }

    public void setPayWaysItem(String PayWaysItem) {
        this.PayWaysItem = PayWaysItem;
    }

    public String getSDate() {
        return SDate;
    }

    public void setSDate(String SDate) {
        this.SDate = SDate;
    }

    public String getADate() {
        return ADate;
    }

    public void setADate(String ADate) {
        this.ADate = ADate;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public void setErrorType(int ErrorType) {
        this.ErrorType = ErrorType;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String ErrorMsg) {
        this.ErrorMsg = ErrorMsg;
    }

    /**
     * Null Strings print as null inside the single quotes; for example, Age null gives Age='null'.
     */
    @Override
    public String toString() {
        return "PaperBean{" +
                "Code=" + Code +
                ", Ins_No='" + Ins_No + '\'' +
                ", Supplier='" + Supplier + '\'' +
                ", Receive_Date='" + Receive_Date + '\'' +
                ", Effe_Date='" + Effe_Date + '\'' +
                ", PayType='" + PayType + '\'' +
                ", CRC='" + CRC + '\'' +
                ", PayerCode=" + PayerCode +
                ", PayerName='" + PayerName + '\'' +
                ", InsuredCode=" + InsuredCode +
                ", InsuredName='" + InsuredName + '\'' +
                ", Age='" + Age + '\'' +
                ", PayWayItem='" + PayWayItem + '\'' +
                ", PayWaysItem='" + PayWaysItem + '\'' +
                ", SDate='" + SDate + '\'' +
                ", ADate='" + ADate + '\'' +
                ", Status=" + Status +
                ", ErrorType=" + ErrorType +
                ", ErrorMsg='" + ErrorMsg + '\'' +
                '}';
    }

    /**
     * Writes 19 values: the 4 ints, the 14 Strings, and Status as one byte. flags is ignored. Any
     * change here needs the same change, at the same position, in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Code);
        dest.writeString(Ins_No);
        dest.writeString(Supplier);
        dest.writeString(Receive_Date);
        dest.writeString(Effe_Date);
        dest.writeString(PayType);
        dest.writeString(CRC);
        dest.writeInt(PayerCode);
        dest.writeString(PayerName);
        dest.writeInt(InsuredCode);
        dest.writeString(InsuredName);
        dest.writeString(Age);
        dest.writeString(PayWayItem);
        dest.writeString(PayWaysItem);
        dest.writeString(SDate);
        dest.writeString(ADate);
        dest.writeByte((byte) (Status ? 1 : 0));
        dest.writeInt(ErrorType);
        dest.writeString(ErrorMsg);
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the adapter_paper layout id, which is the same value as PAPER_LAYOUT.
     */
    @Override
    public int layoutType() {
        return R.layout.adapter_paper;
    }
}
