/*
 * Holds one record of nine fields (an int code, seven strings and an amount) and converts it to
 * and from an Android Parcel. Field for field, and in parcel order, it matches
 * FeatDetailChartBean; the two differ only in class and in the layout id that layoutType reports.
 * The Parcel constructor and writeToParcel must stay in step, and CREATOR is the framework's way
 * to rebuild an instance. toString prints every field.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class FeatDetailBean implements ITypeVH, Parcelable {


    /**
     * Layout resource id that layoutType returns for every instance.
     */
    public static final int PIE_LAYOUT = R.layout.apadter_pie;

    private int Man_Code;

    private String Supplier;

    private String INo;

    private String SalesName;

    private String Effe_Date;

    private String Insured;

    private String ProName;

    private String YP;

    private double Amt;


    @Override
    public int layoutType() {
        return PIE_LAYOUT;
    }


    /**
     * The read order is one int, seven strings, then one double, mirroring writeToParcel.
     * Reordering any of the seven strings on one side only leaves the types valid but swaps the
     * values, for example Supplier with INo.
     */
    protected FeatDetailBean(Parcel in) {
        Man_Code = in.readInt();
        Supplier = in.readString();
        INo = in.readString();
        SalesName = in.readString();
        Effe_Date = in.readString();
        Insured = in.readString();
        ProName = in.readString();
        YP = in.readString();
        Amt = in.readDouble();
    }

    /**
     * createFromParcel passes the Parcel to the protected constructor, and newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<FeatDetailBean> CREATOR = new Creator<FeatDetailBean>() {
        @Override
        public FeatDetailBean createFromParcel(Parcel in) {
            return new FeatDetailBean(in);
        }

        @Override
        public FeatDetailBean[] newArray(int size) {
            return new FeatDetailBean[size];
        }
    };

    public int getMan_Code() {
        return Man_Code;
    }

    public void setMan_Code(int man_Code) {
        Man_Code = man_Code;
    }

    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String supplier) {
        Supplier = supplier;
    }

    public String getINo() {
        return INo;
    }

    public void setINo(String INo) {
        this.INo = INo;
    }

    public String getSalesName() {
        return SalesName;
    }

    public void setSalesName(String salesName) {
        SalesName = salesName;
    }

    public String getEffe_Date() {
        return Effe_Date;
    }

    public void setEffe_Date(String effe_Date) {
        Effe_Date = effe_Date;
    }

    public String getInsured() {
        return Insured;
    }

    public void setInsured(String insured) {
        Insured = insured;
    }

    public String getProName() {
        return ProName;
    }

    public void setProName(String proName) {
        ProName = proName;
    }

    public String getYP() {
        return YP;
    }

    public void setYP(String YP) {
        this.YP = YP;
    }

    public double getAmt() {
        return Amt;
    }

    public void setAmt(double amt) {
        Amt = amt;
    }

    /**
     * Every field appears here, strings inside single quotes. Java string concatenation turns a
     * null field into the text null, so a missing Supplier prints as Supplier='null'.
     */
    @Override
    public String toString() {
        return "FeatDetailBean{" +
                "Man_Code=" + Man_Code +
                ", Supplier='" + Supplier + '\'' +
                ", INo='" + INo + '\'' +
                ", SalesName='" + SalesName + '\'' +
                ", Effe_Date='" + Effe_Date + '\'' +
                ", Insured='" + Insured + '\'' +
                ", ProName='" + ProName + '\'' +
                ", YP='" + YP + '\'' +
                ", Amt=" + Amt +
                '}';
    }

    /**
     * Zero means no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor's order: Man_Code first, the seven strings, then Amt last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Man_Code);
        dest.writeString(Supplier);
        dest.writeString(INo);
        dest.writeString(SalesName);
        dest.writeString(Effe_Date);
        dest.writeString(Insured);
        dest.writeString(ProName);
        dest.writeString(YP);
        dest.writeDouble(Amt);
    }
}
