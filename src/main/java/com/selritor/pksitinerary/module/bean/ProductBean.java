/*
 * Holds one product record as a flat set of fields, moves it between Android components as a
 * Parcelable, and reports a list-row layout through ITypeVH. CREATOR rebuilds an instance by
 * passing the Parcel to the protected constructor, which is the only constructor here.
 * writeToParcel and that constructor must visit the same fields in the same order with the same
 * types, because a Parcel carries no field names, only a stream of values. The getters and setters
 * each read or replace one field with no checks, and toString prints every field as one string.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class ProductBean implements ITypeVH, Parcelable {
    /**
     * Same resource id that layoutType returns; both name adapter_product, so a change to one has
     * to be mirrored in the other.
     */
    public static final int PRO_LAYOUT = R.layout.adapter_product;
    /**
     * Field declaration order has no effect on parceling; only the sequence inside writeToParcel
     * and the Parcel constructor decides where each value sits in the stream.
     */
    private int Type, SCode;
    private String Item;
    private int Pro_No;
    private String Ins_Code;
    private int SupCode;
    private String SupName;
    private String Pro_Name;
    private int Close;
    private String Date;
    private boolean Main;
    private String PicPath1;
    private String SType;
    private String Payway;
    private String PT;
    private int P1;
    private String P2;
    private int A1;
    private String A2;
    /**
     * B1 and C1 are the only double fields and go through writeDouble and readDouble, so their
     * full precision survives a round trip.
     */
    private double B1;
    private String B2;
    private double C1;
    private String C2;
    private boolean Status;
    private int ErrorType;
    private String ErrorMsg;
    private int ASRate;
    /**
     * Typed Object, so whatever a setter stores is kept as the same reference and handed back
     * unchanged by its getter; callers must cast to the type they expect.
     */
    private Object Y1, Y2,Y3,Y4,Y5,Y6,Y7,Y8,Y9,Y10;
    private Object Y11,Y12,Y13,Y14,Y15,Y16,Y17,Y18,Y19,Y20;
    /**
     * Each of these five flags occupies one byte in the parcel, after ASRate and before RItem.
     */
    private boolean CT, CT1, CT2, YR, Srv;
    private int Job_Type;
    private String RItem;


    /**
     * Reads values back in exactly the sequence writeToParcel wrote them: ints with readInt,
     * doubles with readDouble, strings with readString and flags from one byte each. Inserting,
     * dropping or swapping a read here without the same change at the same spot in writeToParcel
     * shifts every later value, so fields receive another field's data or a read hits bytes of the
     * wrong type.
     */
    protected ProductBean(Parcel in) {
        Type = in.readInt();
        SCode = in.readInt();
        Item = in.readString();
        Pro_No = in.readInt();
        Ins_Code = in.readString();
        SupCode = in.readInt();
        SupName = in.readString();
        Pro_Name = in.readString();
        Close = in.readInt();
        Date = in.readString();
        // Any nonzero byte decodes as true; writeToParcel only writes 1 for true and 0 for false.
        Main = in.readByte() != 0;
        PicPath1 = in.readString();
        SType = in.readString();
        Payway = in.readString();
        PT = in.readString();
        P1 = in.readInt();
        P2 = in.readString();
        A1 = in.readInt();
        A2 = in.readString();
        // Read as a double because writeToParcel writes B1 with writeDouble; reading it as an int
        // would misalign everything after it.
        B1 = in.readDouble();
        B2 = in.readString();
        C1 = in.readDouble();
        C2 = in.readString();
        Status = in.readByte() != 0;
        ErrorType = in.readInt();
        ErrorMsg = in.readString();
        ASRate = in.readInt();

        CT = in.readByte() != 0;
        CT1 = in.readByte() != 0;
        CT2 = in.readByte() != 0;
        YR = in.readByte() != 0;
        Srv = in.readByte() != 0;
        // RItem comes before Job_Type here, matching the last two writes in writeToParcel, even
        // though the fields are declared the other way round.
        RItem = in.readString();
        Job_Type = in.readInt();
    }

    /**
     * Static factory Android looks up by name when unparceling: createFromParcel delegates to the
     * protected constructor, and newArray returns an array of the requested size with every slot
     * null, so newArray(3) gives three nulls.
     */
    public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel in) {
            return new ProductBean(in);
        }

        @Override
        public ProductBean[] newArray(int size) {
            return new ProductBean[size];
        }
    };

    /**
     * Zero signals that the flattened form holds no file descriptors needing special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Accessors return the stored field directly with no conversion; string fields are null
     * whenever a null was written into the parcel.
     */
    public int getA1() {
        return A1;
    }

    public String getA2() {
        return A2;
    }

    public int getASRate() {
        return ASRate;
    }

    public double getB1() {
        return B1;
    }

    public String getB2() {
        return B2;
    }

    public double getC1() {
        return C1;
    }

    public String getC2() {
        return C2;
    }

    public int getClose() {
        return Close;
    }

    public String getDate() {
        return Date;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public String getIns_Code() {
        return Ins_Code;
    }

    public String getItem() {
        return Item;
    }

    public int getJob_Type() {
        return Job_Type;
    }

    public int getP1() {
        return P1;
    }

    public String getP2() {
        return P2;
    }

    public String getPT() {
        return PT;
    }

    public String getPayway() {
        return Payway;
    }

    public String getPicPath1() {
        return PicPath1;
    }

    public String getPro_Name() {
        return Pro_Name;
    }

    public int getPro_No() {
        return Pro_No;
    }

    /**
     * Each Y getter returns the raw Object reference, null until the matching setter has stored
     * something.
     */
    public Object getY1() {
        return Y1;
    }

    public Object getY2() {
        return Y2;
    }

    public Object getY3() {
        return Y3;
    }

    public Object getY4() {
        return Y4;
    }

    public Object getY5() {
        return Y5;
    }

    public Object getY6() {
        return Y6;
    }

    public Object getY7() {
        return Y7;
    }

    public Object getY8() {
        return Y8;
    }

    public Object getY9() {
        return Y9;
    }

    public Object getY10() {
        return Y10;
    }

    public Object getY11() {
        return Y11;
    }

    public Object getY12() {
        return Y12;
    }

    public Object getY13() {
        return Y13;
    }

    public Object getY14() {
        return Y14;
    }

    public Object getY15() {
        return Y15;
    }

    public Object getY16() {
        return Y16;
    }

    public Object getY17() {
        return Y17;
    }

    public Object getY18() {
        return Y18;
    }

    public Object getY19() {
        return Y19;
    }

    public Object getY20() {
        return Y20;
    }

    public String getRItem() {
        return RItem;
    }

    public int getSCode() {
        return SCode;
    }

    public String getSType() {
        return SType;
    }

    public int getSupCode() {
        return SupCode;
    }

    public String getSupName() {
        return SupName;
    }

    public int getType() {
        return Type;
    }

    public boolean isCT() {
        return CT;
    }

    public boolean isCT1() {
        return CT1;
    }

    public boolean isCT2() {
        return CT2;
    }

    public boolean isMain() {
        return Main;
    }

    public boolean isSrv() {
        return Srv;
    }

    public boolean isStatus() {
        return Status;
    }

    public boolean isYR() {
        return YR;
    }

    /**
     * Setters overwrite exactly one field and touch nothing else: no null, range or format checks
     * are made, so any value passes.
     */
    public void setA1(int a1) {
        A1 = a1;
    }

    public void setA2(String a2) {
        A2 = a2;
    }

    public void setASRate(int ASRate) {
        this.ASRate = ASRate;
    }

    public void setB1(double b1) {
        B1 = b1;
    }

    public void setB2(String b2) {
        B2 = b2;
    }

    public void setC1(double c1) {
        C1 = c1;
    }

    public void setC2(String c2) {
        C2 = c2;
    }

    public void setCT(boolean CT) {
        this.CT = CT;
    }

    public void setCT1(boolean CT1) {
        this.CT1 = CT1;
    }

    public void setCT2(boolean CT2) {
        this.CT2 = CT2;
    }

    public void setClose(int close) {
        Close = close;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    public void setErrorType(int errorType) {
        ErrorType = errorType;
    }

    public void setIns_Code(String ins_Code) {
        Ins_Code = ins_Code;
    }

    public void setItem(String item) {
        Item = item;
    }

    public void setJob_Type(int job_Type) {
        Job_Type = job_Type;
    }

    public void setMain(boolean main) {
        Main = main;
    }

    public void setP1(int p1) {
        P1 = p1;
    }

    public void setP2(String p2) {
        P2 = p2;
    }

    public void setPT(String PT) {
        this.PT = PT;
    }

    public void setPayway(String payway) {
        Payway = payway;
    }

    public void setPicPath1(String picPath1) {
        PicPath1 = picPath1;
    }

    public void setPro_Name(String pro_Name) {
        Pro_Name = pro_Name;
    }

    public void setPro_No(int pro_No) {
        Pro_No = pro_No;
    }

    public void setRItem(String RItem) {
        this.RItem = RItem;
    }

    public void setSCode(int SCode) {
        this.SCode = SCode;
    }

    public void setSType(String SType) {
        this.SType = SType;
    }

    public void setSrv(boolean srv) {
        Srv = srv;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public void setSupCode(int supCode) {
        SupCode = supCode;
    }

    public void setSupName(String supName) {
        SupName = supName;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Y setters accept any Object, including null, and keep the reference itself rather than a
     * copy.
     */
    public void setY1(Object Y1) {
        this.Y1 = Y1;
    }

    public void setY2(Object Y2) {
        this.Y2 = Y2;
    }

    public void setY3(Object Y3) {
        this.Y3 = Y3;
    }

    public void setY4(Object Y4) {
        this.Y4 = Y4;
    }

    public void setY5(Object Y5) {
        this.Y5 = Y5;
    }

    public void setY6(Object Y6) {
        this.Y6 = Y6;
    }

    public void setY7(Object Y7) {
        this.Y7 = Y7;
    }

    public void setY8(Object Y8) {
        this.Y8 = Y8;
    }

    public void setY9(Object Y9) {
        this.Y9 = Y9;
    }

    public void setY10(Object Y10) {
        this.Y10 = Y10;
    }

    public void setY11(Object Y11) {
        this.Y11 = Y11;
    }

    public void setY12(Object Y12) {
        this.Y12 = Y12;
    }

    public void setY13(Object Y13) {
        this.Y13 = Y13;
    }

    public void setY14(Object Y14) {
        this.Y14 = Y14;
    }

    public void setY15(Object Y15) {
        this.Y15 = Y15;
    }

    public void setY16(Object Y16) {
        this.Y16 = Y16;
    }

    public void setY17(Object Y17) {
        this.Y17 = Y17;
    }

    public void setY18(Object Y18) {
        this.Y18 = Y18;
    }

    public void setY19(Object Y19) {
        this.Y19 = Y19;
    }

    public void setY20(Object Y20) {
        this.Y20 = Y20;
    }

    public void setYR(boolean YR) {
        this.YR = YR;
    }

    /**
     * Reports the row layout for this item type; the id is identical to PRO_LAYOUT.
     */
    @Override
    public int layoutType() {
        return R.layout.adapter_product;
    }


    /**
     * Builds a one-line dump in its own order, which places Y1 to Y20 before ASRate and so differs
     * from the parcel order. String fields except RItem are wrapped in single quotes; numbers,
     * flags and the Y objects print bare, with null shown as null. A record with Type 2, SCode 5
     * and Item A begins ProductBean{Type=2, SCode=5, Item='A', and doubles print in Java's default
     * form, for example B1=1.5.
     */
    @Override
    public String toString() {
        return "ProductBean{" +
                "Type=" + Type +
                ", SCode=" + SCode +
                ", Item='" + Item + '\'' +
                ", Pro_No=" + Pro_No +
                ", Ins_Code='" + Ins_Code + '\'' +
                ", SupCode=" + SupCode +
                ", SupName='" + SupName + '\'' +
                ", Pro_Name='" + Pro_Name + '\'' +
                ", Close=" + Close +
                ", Date='" + Date + '\'' +
                ", Main=" + Main +
                ", PicPath1='" + PicPath1 + '\'' +
                ", SType='" + SType + '\'' +
                ", Payway='" + Payway + '\'' +
                ", PT='" + PT + '\'' +
                ", P1=" + P1 +
                ", P2='" + P2 + '\'' +
                ", A1=" + A1 +
                ", A2='" + A2 + '\'' +
                ", B1=" + B1 +
                ", B2='" + B2 + '\'' +
                ", C1=" + C1 +
                ", C2='" + C2 + '\'' +
                ", Y1=" + Y1 +
                ", Y2=" + Y2 +
                ", Y3=" + Y3 +
                ", Y4=" + Y4 +
                ", Y5=" + Y5 +
                ", Y6=" + Y6 +
                ", Y7=" + Y7 +
                ", Y8=" + Y8 +
                ", Y9=" + Y9 +
                ", Y10=" + Y10 +
                ", Y11=" + Y11 +
                ", Y12=" + Y12 +
                ", Y13=" + Y13 +
                ", Y14=" + Y14 +
                ", Y15=" + Y15 +
                ", Y16=" + Y16 +
                ", Y17=" + Y17 +
                ", Y18=" + Y18 +
                ", Y19=" + Y19 +
                ", Y20=" + Y20 +
                ", ASRate=" + ASRate +
                ", Status=" + Status +
                ", ErrorType=" + ErrorType +
                ", ErrorMsg='" + ErrorMsg + '\'' +
                ", CT=" + CT +
                ", CT1=" + CT1 +
                ", CT2=" + CT2 +
                ", YR=" + YR +
                ", Srv=" + Srv +
                ", Job_Type=" + Job_Type +
                ", RItem=" + RItem +
                '}';
    }

    /**
     * Writes 34 values in a fixed order: ints, strings, two doubles and six one-byte flags, ending
     * with RItem then Job_Type. The protected constructor reads them back in that same order. The
     * flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Type);
        dest.writeInt(SCode);
        dest.writeString(Item);
        dest.writeInt(Pro_No);
        dest.writeString(Ins_Code);
        dest.writeInt(SupCode);
        dest.writeString(SupName);
        dest.writeString(Pro_Name);
        dest.writeInt(Close);
        dest.writeString(Date);
        // A boolean goes out as a single byte, 1 or 0, because the reading side decodes it with
        // readByte() != 0.
        dest.writeByte((byte) (Main ? 1 : 0));
        dest.writeString(PicPath1);
        dest.writeString(SType);
        dest.writeString(Payway);
        dest.writeString(PT);
        dest.writeInt(P1);
        dest.writeString(P2);
        dest.writeInt(A1);
        dest.writeString(A2);
        // Written with writeDouble to match readDouble on the reading side; the type of each write
        // must pair with its read.
        dest.writeDouble(B1);
        dest.writeString(B2);
        dest.writeDouble(C1);
        dest.writeString(C2);
        dest.writeByte((byte) (Status ? 1 : 0));
        dest.writeInt(ErrorType);
        dest.writeString(ErrorMsg);
        dest.writeInt(ASRate);
        // The five flags follow ASRate in the sequence CT, CT1, CT2, YR, Srv, the same order the
        // constructor uses.
        dest.writeByte((byte) (CT ? 1 : 0));
        dest.writeByte((byte) (CT1 ? 1 : 0));
        dest.writeByte((byte) (CT2 ? 1 : 0));
        dest.writeByte((byte) (YR ? 1 : 0));
        dest.writeByte((byte) (Srv ? 1 : 0));
        dest.writeString(RItem);
        dest.writeInt(Job_Type);
    }
}
