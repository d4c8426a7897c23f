/*
 * Holds one record as plain private fields, each reached only through its own getter and setter,
 * with no validation, derived values or behaviour beyond toString. Numbers default to 0 or 0.0,
 * the two booleans to false, and every String and the Object field to null until a setter runs, so
 * a read cannot tell an unset numeric field from one set to zero. Status, ErrorType and ErrorMsg
 * sit beside the record data; the other beans in this package carry the same three fields.
 */
package com.selritor.pksitinerary.module.bean;

/**
 * A1 and P1 are ints, B1, C1 and Y1 to Y20 are doubles, and A2, B2, C2 and P2 are Strings. Names
 * that look paired do not share a type, so check the declaration before moving a value between
 * them.
 */
public class SupBean {private int SupCode,Pro_No, P1, A1;private double B1, C1, Y1, Y2, Y3, Y4, Y5, Y6, Y7, Y8, Y9, Y10, Y11, Y12, Y13, Y14, Y15, Y16, Y17, Y18, Y19, Y20;
    private int Close, ErrorType;private String SupName, Pic, Web, Ins_Code, Pro_Name, PicPath1, SType, Payway, PT, P2, A2, B2, C2, ErrorMsg;
    /**
     * Date is typed Object, so any value can be stored and getDate gives no type guarantee.
     * toString prints it through its own toString, or the word null when it is unset.
     */
    private boolean Status, Main;private Object Date;
    public int getA1() {return A1;}
    public String getA2() {return A2;}
    public double getB1() {return B1;}
    public String getB2() {return B2;}
    public double getC1() {return C1;}
    public String getC2() {return C2;}
    public int getClose() {return Close;}
    public Object getDate() {return Date;}
    public String getErrorMsg() {return ErrorMsg;}
    public int getErrorType() {return ErrorType;}
    public String getIns_Code() {return Ins_Code;}
    public int getP1() {return P1;}
    public String getP2() {return P2;}
    public String getPT() {return PT;}
    public String getPayway() {return Payway;}
    public String getPic() {return Pic;}
    public String getPicPath1() {return PicPath1;}
    public String getPro_Name() {return Pro_Name;}
    public int getPro_No() {return Pro_No;}
    public String getSType() {return SType;}
    public int getSupCode() {return SupCode;}
    public String getSupName() {return SupName;}
    public String getWeb() {return Web;}
    public double getY1() {return Y1;}
    public double getY10() {return Y10;}
    public double getY11() {return Y11;}
    public double getY12() {return Y12;}
    public double getY13() {return Y13;}
    public double getY14() {return Y14;}
    public double getY15() {return Y15;}
    public double getY16() {return Y16;}
    public double getY17() {return Y17;}
    public double getY18() {return Y18;}
    public double getY19() {return Y19;}
    public double getY2() {return Y2;}
    public double getY20() {return Y20;}
    public double getY3() {return Y3;}
    public double getY4() {return Y4;}
    public double getY5() {return Y5;}
    public double getY6() {return Y6;}
    public double getY7() {return Y7;}
    public double getY8() {return Y8;}
    public double getY9() {return Y9;}
    public boolean isMain() {return Main;}
    public boolean isStatus() {return Status;}
    /**
     * The parameter has the field's exact name, so this. is required here. Without it the
     * parameter would be assigned to itself and the field would keep its old value.
     */
    public void setA1(int A1) {this.A1 = A1;}
    public void setA2(String A2) {this.A2 = A2;}
    public void setB1(double B1) {this.B1 = B1;}
    public void setB2(String B2) {this.B2 = B2;}
    public void setC1(double C1) {this.C1 = C1;}
    public void setC2(String C2) {this.C2 = C2;}
    /**
     * Here the parameter differs from the field only in case, so the bare name Close already means
     * the field.
     */
    public void setClose(int close) {Close = close;}
    public void setDate(Object date) {Date = date;}
    public void setErrorMsg(String errorMsg) {ErrorMsg = errorMsg;}
    public void setErrorType(int errorType) {ErrorType = errorType;}
    public void setIns_Code(String ins_Code) {Ins_Code = ins_Code;}
    public void setMain(boolean main) {Main = main;}
    public void setP1(int p1) {P1 = p1;}
    public void setP2(String p2) {P2 = p2;}
    public void setPT(String PT) {this.PT = PT;}
    public void setPayway(String payway) {Payway = payway;}
    public void setPic(String pic) {Pic = pic;}
    public void setPicPath1(String picPath1) {PicPath1 = picPath1;}
    public void setPro_Name(String pro_Name) {Pro_Name = pro_Name;}
    public void setPro_No(int pro_No) {Pro_No = pro_No;}
    public void setSType(String SType) {this.SType = SType;}
    public void setStatus(boolean status) {Status = status;}
    public void setSupCode(int SupCode) {this.SupCode = SupCode;}
    public void setSupName(String supName) {SupName = supName;}
    public void setWeb(String web) {Web = web;}
    public void setY1(double Y1) {this.Y1 = Y1;}
    public void setY10(double Y10) {this.Y10 = Y10;}
    public void setY11(double Y11) {this.Y11 = Y11;}
    public void setY12(double Y12) {this.Y12 = Y12;}
    public void setY13(double Y13) {this.Y13 = Y13;}
    public void setY14(double Y14) {this.Y14 = Y14;}
    public void setY15(double Y15) {this.Y15 = Y15;}
    public void setY16(double Y16) {this.Y16 = Y16;}
    public void setY17(double Y17) {this.Y17 = Y17;}
    public void setY18(double Y18) {this.Y18 = Y18;}
    public void setY19(double Y19) {this.Y19 = Y19;}
    public void setY2(double Y2) {this.Y2 = Y2;}
    public void setY20(double Y20) {this.Y20 = Y20;}
    /**
     * From Y3 on the parameters are lower-case, so these setters can assign without this. The
     * setters for Y1, Y2 and Y10 to Y20 above still need it.
     */
    public void setY3(double y3) {Y3 = y3;}
    public void setY4(double y4) {Y4 = y4;}
    public void setY5(double y5) {Y5 = y5;}
    public void setY6(double y6) {Y6 = y6;}
    public void setY7(double y7) {Y7 = y7;}
    public void setY8(double y8) {Y8 = y8;}
    public void setY9(double y9) {Y9 = y9;}

    /**
     * Fields appear in a fixed order that differs from the declarations, with Y1 to Y20 in numeric
     * order. String fields are wrapped in single quotes even when null, so an unset SupName prints
     * as SupName='null', while Date prints without quotes.
     */
    @Override
    public String toString() {return "SupBean{SupCode=" + SupCode + ", SupName='" + SupName + '\'' + ", Pic='" + Pic + '\'' + ", Web='" + Web + '\'' + ", Pro_No=" + Pro_No + ", Ins_Code='" + Ins_Code + '\'' + ", Pro_Name='" + Pro_Name + '\'' + ", Close=" + Close + ", Date=" + Date + ", Main=" + Main + ", PicPath1='" + PicPath1 + '\'' + ", SType='" + SType + '\'' + ", Payway='" + Payway + '\'' + ", PT='" + PT + '\'' + ", P1=" + P1 + ", P2='" + P2 + '\'' + ", A1=" + A1 + ", A2='" + A2 + '\'' + ", B1=" + B1 + ", B2='" + B2 + '\'' + ", C1=" + C1 + ", C2='" + C2 + '\'' + ", Y1=" + Y1 + ", Y2=" + Y2 + ", Y3=" + Y3 + ", Y4=" + Y4 + ", Y5=" + Y5 + ", Y6=" + Y6 + ", Y7=" + Y7 + ", Y8=" + Y8 + ", Y9=" + Y9 + ", Y10=" + Y10 + ", Y11=" + Y11 + ", Y12=" + Y12 + ", Y13=" + Y13 + ", Y14=" + Y14 + ", Y15=" + Y15 + ", Y16=" + Y16 + ", Y17=" + Y17 + ", Y18=" + Y18 + ", Y19=" + Y19 + ", Y20=" + Y20 + ", Status=" + Status + ", ErrorType=" + ErrorType + ", ErrorMsg='" + ErrorMsg + '\'' + '}';}
}
