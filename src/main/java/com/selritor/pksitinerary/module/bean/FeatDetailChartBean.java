/*
 * Stores one record and moves it through an Android Parcel: an int code, seven strings and a
 * double amount. Its fields and parcel order are the same as FeatDetailBean's, but layoutType
 * reports a different layout, so the class an instance belongs to decides how it is laid out.
 * Parcel reading and writing must keep one order, and CREATOR gives the framework access to the
 * protected constructor.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class FeatDetailChartBean implements ITypeVH, Parcelable {
    /**
     * Layout resource id that layoutType returns for every instance of this class.
     */
    public static final int FEAT_CHART_DETAIL = R.layout.adapter_feat_detail;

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
        return FEAT_CHART_DETAIL;
    }

    /**
     * Reads Man_Code as an int, then seven strings, then Amt as a double. writeToParcel must
     * produce exactly this sequence. Moving Amt earlier on one side only would make the following
     * reads consume the double's bytes as string data.
     */
    protected FeatDetailChartBean(Parcel in) {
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
     * createFromParcel builds an instance from the Parcel through the protected constructor, and
     * newArray gives a null-filled array of the requested size.
     */
    public static final Creator<FeatDetailChartBean> CREATOR = new Creator<FeatDetailChartBean>() {
        @Override
        public FeatDetailChartBean createFromParcel(Parcel in) {
            return new FeatDetailChartBean(in);
        }

        @Override
        public FeatDetailChartBean[] newArray(int size) {
            return new FeatDetailChartBean[size];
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
     * Lists all nine fields. A null string field prints as 'null' because of Java's concatenation
     * rules, and Amt prints in Double.toString form, for example 12.5.
     */
    @Override
    public String toString() {
        return "FeatDetailChartBean{" +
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
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same nine fields in the same sequence the constructor reads them.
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
