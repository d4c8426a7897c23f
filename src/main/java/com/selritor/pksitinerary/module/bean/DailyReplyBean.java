/*
 * Holds one reply record as a list row. layoutType always returns the reply row layout, and the
 * rest is a no-argument constructor, a debug string and getters and setters over eleven fields. It
 * does not implement Parcelable, so unlike the neighbouring beans it has no writeToParcel or
 * CREATOR and cannot be written to a Parcel that way.
 */
package com.selritor.pksitinerary.module.bean;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class DailyReplyBean implements ITypeVH {
    public static final int DA_REPLY_LAYOUT = R.layout.adapter_da_reply;
    private int MainCode;
    private String Subject, Doc, Files, Remark;
    private int UCode;
    private String Name, UDate;
    /**
     * Read through isStutus and written through setStutus; it is the only boolean in the class.
     */
    private boolean Stutus;
    private int ErrorType;
    private String ErrorMsg;

    /**
     * Leaves the ints at 0, the strings at null and Stutus false until the setters fill them.
     */
    public DailyReplyBean() {
    }

    @Override
    public int layoutType() {
        return DA_REPLY_LAYOUT;
    }

    @Override
    public String toString() {
        // Debug text. String fields are wrapped in single quotes, so a null prints as 'null' and
        // an empty string as ''.
        return "DailyReplyBean{" +
                "MainCode=" + MainCode +
                ", Subject='" + Subject + '\'' +
                ", Doc='" + Doc + '\'' +
                ", Files='" + Files + '\'' +
                ", Remark='" + Remark + '\'' +
                ", UCode=" + UCode +
                ", Name='" + Name + '\'' +
                ", UDate='" + UDate + '\'' +
                ", Stutus=" + Stutus +
                ", ErrorType=" + ErrorType +
                ", ErrorMsg='" + ErrorMsg + '\'' +
                '}';
    }

    /**
     * The accessors below store and return values unchanged, with no checks for null or range.
     */
    public int getMainCode() {
        return MainCode;
    }

    public void setMainCode(int mainCode) {
        MainCode = mainCode;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getDoc() {
        return Doc;
    }

    public void setDoc(String doc) {
        Doc = doc;
    }

    public String getFiles() {
        return Files;
    }

    public void setFiles(String files) {
        Files = files;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getUCode() {
        return UCode;
    }

    public void setUCode(int UCode) {
        this.UCode = UCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUDate() {
        return UDate;
    }

    public void setUDate(String UDate) {
        this.UDate = UDate;
    }

    public boolean isStutus() {
        return Stutus;
    }

    public void setStutus(boolean stutus) {
        Stutus = stutus;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public void setErrorType(int errorType) {
        ErrorType = errorType;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }
}
