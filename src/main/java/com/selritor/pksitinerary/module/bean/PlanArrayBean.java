/*
 * Mutable list item holding one plan entry's fields plus a status flag, error type and error
 * message. It implements ITypeVH and always reports the same layout resource that
 * PlanBean.DataHotBean uses. Unlike the Paper beans here, it has no Parcel support, so it is
 * passed only as an object reference.
 */
package com.selritor.pksitinerary.module.bean;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class PlanArrayBean implements ITypeVH {

    /**
     * Same resource as PlanBean.DataHotBean.PLAN_HOT_LAYOUT. It is private here, so outside code
     * can reach this layout only through layoutType.
     */
    private static final int PLAN_HOT_LAYOUT = R.layout.adapter_plan_fire_item;

    /**
     * The first eight fields match PlanBean.DataHotBean by name and type, including BRate and FYP
     * as ints. Values can therefore be copied across field by field.
     */
    private int Pro_No;
    private String Pro_Name;
    private String Supplier;
    private String Description;
    private int BRate;
    private int FYP;
    private String SupLink;
    private String Link;
    /**
     * Status and error fields default to false, 0 and null until set.
     */
    private boolean Status;
    private int ErrorType;
    private String ErrorMsg;

    /**
     * Does not depend on any field, so every instance gets the same row view.
     */
    @Override
    public int layoutType() {
        return PLAN_HOT_LAYOUT;
    }

    public int getPro_No() {
        return Pro_No;
    }

    public void setPro_No(int Pro_No) {
        this.Pro_No = Pro_No;
    }

    public String getPro_Name() {
        return Pro_Name;
    }

    public void setPro_Name(String Pro_Name) {
        this.Pro_Name = Pro_Name;
    }

    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String Supplier) {
        this.Supplier = Supplier;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getBRate() {
        return BRate;
    }

    public void setBRate(int BRate) {
        this.BRate = BRate;
    }

    public int getFYP() {
        return FYP;
    }

    public void setFYP(int FYP) {
        this.FYP = FYP;
    }

    public String getSupLink() {
        return SupLink;
    }

    public void setSupLink(String SupLink) {
        this.SupLink = SupLink;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String Link) {
        this.Link = Link;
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

    @Override
    public String toString() {
        // Prints all eleven fields on one line, with nulls shown as the text null.
        return "PlanArrayBean{" +
                "Pro_No=" + Pro_No +
                ", Pro_Name='" + Pro_Name + '\'' +
                ", Supplier='" + Supplier + '\'' +
                ", Description='" + Description + '\'' +
                ", BRate=" + BRate +
                ", FYP=" + FYP +
                ", SupLink='" + SupLink + '\'' +
                ", Link='" + Link + '\'' +
                ", Status=" + Status +
                ", ErrorType=" + ErrorType +
                ", ErrorMsg='" + ErrorMsg + '\'' +
                '}';
    }

}
