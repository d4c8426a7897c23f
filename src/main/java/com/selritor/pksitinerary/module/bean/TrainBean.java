/*
 * Holds one row of a list that uses two layouts: layoutType returns one layout id when Type is 1
 * and another for every other Type. The rest of the class is plain getters, setters and toString.
 * Date, StartTime, EndTime and Latlng are kept as Strings with no parsing. GPS is a boxed Boolean,
 * so unlike the primitive Status it stays null until set.
 */
package com.selritor.pksitinerary.module.bean;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class TrainBean implements ITypeVH {private boolean Status;private int ErrorType;private String ErrorMsg,
    TypeName, Item, Subject, Date, Area, Address, Lecturer, Latlng, StartTime, EndTime, SignUp;
    /**
     * These constants hold the same ids that layoutType uses, but that method reads R.layout
     * directly rather than these fields. Changing a constant alone does not change what layoutType
     * returns.
     */
    private int Type, TRSType, SDCode;private Boolean GPS;public static final int TRAIN_DETAIL_LAYOUT = R.layout.adapter_train_cont,
        TRAIN_ITEM_LAYOUT = R.layout.adapter_ed_train_type;
    public String getAddress() {  return Address;  }
    public String getArea() {return Area;}
    public String getDate() {return Date;}
    public String getEndTime() {return EndTime;}
    public String getErrorMsg() {return ErrorMsg;}
    public int getErrorType() {return ErrorType;}
    /**
     * May return null, and unboxing it into a boolean without a check throws NullPointerException.
     */
    public Boolean getGPS() {return GPS;}
    public String getItem() {return Item;}
    public String getLatlng() {return Latlng;}
    public String getLecturer() {return Lecturer;}
    public int getSDCode() {return SDCode;}
    public String getSignUp() {return SignUp;}
    public String getStartTime() {return StartTime;}
    public String getSubject() {return Subject;}
    public int getTRSType() {return TRSType;}
    public int getType() {return Type;}
    public String getTypeName() {return TypeName;}
    public boolean isStatus() { return Status; }

    /**
     * For example, Type 1 gives adapter_ed_train_type, the TRAIN_ITEM_LAYOUT id. Type 0, 2 or any
     * other value gives adapter_train_cont.
     */
    @Override public int layoutType() {return getType() == 1 ? R.layout.adapter_ed_train_type : R.layout.adapter_train_cont;}
    public void setAddress(String Address) {  this.Address = Address; }
    public void setArea(String area) {Area = area;}
    public void setDate(String date) {Date = date;}
    public void setEndTime(String endTime) {EndTime = endTime;}
    public void setErrorMsg(String errorMsg) {ErrorMsg = errorMsg;}
    public void setErrorType(int errorType) {ErrorType = errorType;}
    public void setGPS(Boolean GPS) {this.GPS = GPS;}
    public void setItem(String item) {Item = item;}
    public void setLatlng(String latlng) {Latlng = latlng;}
    public void setLecturer(String lecturer) {Lecturer = lecturer;}
    public void setSDCode(int SDCode) {this.SDCode = SDCode;}
    public void setSignUp(String signUp) {SignUp = signUp;}
    public void setStartTime(String startTime) {StartTime = startTime;}
    public void setStatus(boolean status) { Status = status; }
    public void setSubject(String subject) {Subject = subject;}
    public void setTRSType(int TRSType) {this.TRSType = TRSType;}
    public void setType(int type) {Type = type;}
    public void setTypeName(String typeName) {TypeName = typeName;}

    /**
     * GPS prints as null when unset, and every String field is quoted even when it is null.
     */
    @Override public String toString() {return "TrainBean{Status=" + Status + ", ErrorType=" + ErrorType + ", ErrorMsg='" + ErrorMsg + '\'' + ", Type=" + Type + ", TRSType=" + TRSType + ", TypeName='" + TypeName + '\'' + ", SDCode=" + SDCode + ", Item='" + Item + '\'' + ", Subject='" + Subject + '\'' + ", Date='" + Date + '\'' + ", Area='" + Area + '\'' + ", Address='" + Address + '\'' + ", Lecturer='" + Lecturer + '\'' + ", Latlng='" + Latlng + '\'' + ", GPS=" + GPS + ", StartTime='" + StartTime + '\'' + ", EndTime='" + EndTime + '\'' + ", SignUp='" + SignUp + '\'' + '}';}
}
