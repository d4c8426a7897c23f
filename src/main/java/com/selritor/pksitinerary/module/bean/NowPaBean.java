/*
 * Holds one record of this type as a flat set of fields and carries it across Android Parcel
 * boundaries through the Parcelable contract. writeToParcel emits every field in a fixed sequence.
 * The protected Parcel constructor, reached through CREATOR, reads the fields back in that same
 * sequence, so the two lists form one wire format that must always change together. Ten slots of
 * five fields each repeat the same shape with numeric suffixes. layoutType ties each instance to
 * the adapter_nowpa layout resource for the ITypeVH contract, and toString renders every field as
 * one string.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

/**
 * Implements ITypeVH by reporting a layout resource id, and Parcelable through the write/read pair
 * below. The class keeps no rules between fields, since every setter stores its argument as given.
 */
public class NowPaBean implements ITypeVH,Parcelable {
    /**
     * Holds the same value that layoutType returns. layoutType reads R.layout.adapter_nowpa
     * directly rather than this constant, so the two stay equal only while both refer to that
     * resource.
     */
    public static final int NOWPA_LAYOUT = R.layout.adapter_nowpa;

    /**
     * Header fields: Type and AppCode are ints and the other six are Strings that may be null.
     * Each String, null included, survives a Parcel round trip, because writeString and readString
     * carry null through.
     */
    private int Type;
    private int AppCode;
    private String SupName;
    private String SupPic;
    private String ADate;

    private String InsuredID;
    private String Insured;
    private String CRC;
    /**
     * Starts the first of ten slots. Each slot holds a name String, a YP int, a Benefit double, a
     * Unit String and an FYP double, and slots 2 to 10 repeat that shape with a numeric suffix.
     * Slots that were never set keep the Java defaults: null, 0 or 0.0.
     */
    private String Pro_Name;
    private int YP;
    private double Benefit;
    private String Unit;
    private double FYP;
    private String Pro_Name2;
    private int YP2;
    private double Benefit2;
    private String Unit2;
    private double FYP2;
    private String Pro_Name3;
    private int YP3;
    private double Benefit3;
    private String Unit3;
    private double FYP3;
    private String Pro_Name4;
    private int YP4;
    private double Benefit4;
    private String Unit4;
    private double FYP4;
    private String Pro_Name5;
    private int YP5;
    private double Benefit5;
    private String Unit5;
    private double FYP5;
    private String Pro_Name6;
    private int YP6;
    private double Benefit6;
    private String Unit6;
    private double FYP6;
    private String Pro_Name7;
    private int YP7;
    private double Benefit7;
    private String Unit7;
    private double FYP7;
    private String Pro_Name8;
    private int YP8;
    private double Benefit8;
    private String Unit8;
    private double FYP8;
    private String Pro_Name9;
    private int YP9;
    private double Benefit9;
    private String Unit9;
    private double FYP9;
    private String Pro_Name10;
    private int YP10;
    private double Benefit10;
    private String Unit10;
    private double FYP10;
    /**
     * Trailer fields, which are written after all ten slots.
     */
    private String Files;
    /**
     * Stored in a Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean Status;
    private int ErrorType;
    private String ErrorMsg;

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them. Parcel
     * values carry no field names, so reordering, adding or dropping one read without the matching
     * write shifts every later field; for example, a String would be read where an int was
     * written. Because this constructor is declared, Java supplies no implicit no-argument
     * constructor.
     */
    protected NowPaBean(Parcel in) {
        Type = in.readInt();
        AppCode = in.readInt();
        SupName = in.readString();
        SupPic = in.readString();
        ADate = in.readString();
        InsuredID = in.readString();
        Insured = in.readString();
        CRC = in.readString();
        // Slot 1 begins here and is read as String, int, double, String, double, matching the
        // write sequence for the same slot.
        Pro_Name = in.readString();
        YP = in.readInt();
        Benefit = in.readDouble();
        Unit = in.readString();
        FYP = in.readDouble();
        Pro_Name2 = in.readString();
        YP2 = in.readInt();
        Benefit2 = in.readDouble();
        Unit2 = in.readString();
        FYP2 = in.readDouble();
        Pro_Name3 = in.readString();
        YP3 = in.readInt();
        Benefit3 = in.readDouble();
        Unit3 = in.readString();
        FYP3 = in.readDouble();
        Pro_Name4 = in.readString();
        YP4 = in.readInt();
        Benefit4 = in.readDouble();
        Unit4 = in.readString();
        FYP4 = in.readDouble();
        Pro_Name5 = in.readString();
        YP5 = in.readInt();
        Benefit5 = in.readDouble();
        Unit5 = in.readString();
        FYP5 = in.readDouble();
        Pro_Name6 = in.readString();
        YP6 = in.readInt();
        Benefit6 = in.readDouble();
        Unit6 = in.readString();
        FYP6 = in.readDouble();
        Pro_Name7 = in.readString();
        YP7 = in.readInt();
        Benefit7 = in.readDouble();
        Unit7 = in.readString();
        FYP7 = in.readDouble();
        Pro_Name8 = in.readString();
        YP8 = in.readInt();
        Benefit8 = in.readDouble();
        Unit8 = in.readString();
        FYP8 = in.readDouble();
        Pro_Name9 = in.readString();
        YP9 = in.readInt();
        Benefit9 = in.readDouble();
        Unit9 = in.readString();
        FYP9 = in.readDouble();
        Pro_Name10 = in.readString();
        YP10 = in.readInt();
        Benefit10 = in.readDouble();
        Unit10 = in.readString();
        FYP10 = in.readDouble();
        Files = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        Status = in.readByte() != 0;
        ErrorType = in.readInt();
        ErrorMsg = in.readString();
    }

    /**
     * Parcelable factory that the Android framework looks up by the field name CREATOR.
     * createFromParcel delegates to the protected constructor, so all the reading logic lives in
     * one place.
     */
    public static final Creator<NowPaBean> CREATOR = new Creator<NowPaBean>() {
        @Override
        public NowPaBean createFromParcel(Parcel in) {
            return new NowPaBean(in);
        }

        @Override
        public NowPaBean[] newArray(int size) {
            // Returns an array of the requested size whose elements all start as null.
            return new NowPaBean[size];
        }
    };

    /**
     * Writes the wire format that the Parcel constructor reads, 62 values in total: 8 header
     * values, then 50 in the ten slots, then 4 trailer values (Files, Status, ErrorType,
     * ErrorMsg). flags is not consulted, so the output is the same for every flag value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Type);
        dest.writeInt(AppCode);
        dest.writeString(SupName);
        dest.writeString(SupPic);
        dest.writeString(ADate);
        dest.writeString(InsuredID);
        dest.writeString(Insured);
        dest.writeString(CRC);
        // Each slot is written as String, int, double, String, double. The constructor's reads for
        // slot N sit at the same position, so a slot change must be made on both sides.
        dest.writeString(Pro_Name);
        dest.writeInt(YP);
        dest.writeDouble(Benefit);
        dest.writeString(Unit);
        dest.writeDouble(FYP);
        dest.writeString(Pro_Name2);
        dest.writeInt(YP2);
        dest.writeDouble(Benefit2);
        dest.writeString(Unit2);
        dest.writeDouble(FYP2);
        dest.writeString(Pro_Name3);
        dest.writeInt(YP3);
        dest.writeDouble(Benefit3);
        dest.writeString(Unit3);
        dest.writeDouble(FYP3);
        dest.writeString(Pro_Name4);
        dest.writeInt(YP4);
        dest.writeDouble(Benefit4);
        dest.writeString(Unit4);
        dest.writeDouble(FYP4);
        dest.writeString(Pro_Name5);
        dest.writeInt(YP5);
        dest.writeDouble(Benefit5);
        dest.writeString(Unit5);
        dest.writeDouble(FYP5);
        dest.writeString(Pro_Name6);
        dest.writeInt(YP6);
        dest.writeDouble(Benefit6);
        dest.writeString(Unit6);
        dest.writeDouble(FYP6);
        dest.writeString(Pro_Name7);
        dest.writeInt(YP7);
        dest.writeDouble(Benefit7);
        dest.writeString(Unit7);
        dest.writeDouble(FYP7);
        dest.writeString(Pro_Name8);
        dest.writeInt(YP8);
        dest.writeDouble(Benefit8);
        dest.writeString(Unit8);
        dest.writeDouble(FYP8);
        dest.writeString(Pro_Name9);
        dest.writeInt(YP9);
        dest.writeDouble(Benefit9);
        dest.writeString(Unit9);
        dest.writeDouble(FYP9);
        dest.writeString(Pro_Name10);
        dest.writeInt(YP10);
        dest.writeDouble(Benefit10);
        dest.writeString(Unit10);
        dest.writeDouble(FYP10);
        dest.writeString(Files);
        // Encoded as a byte: true becomes 1 and false becomes 0, which matches the != 0 test on
        // the read side.
        dest.writeByte((byte) (Status ? 1 : 0));
        dest.writeInt(ErrorType);
        dest.writeString(ErrorMsg);
    }

    /**
     * Returns 0 because the written values are only ints, doubles, Strings and one byte. None of
     * them is a file descriptor, which is what CONTENTS_FILE_DESCRIPTOR would flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The accessors from here on read and write single fields with no checks or conversions. A
     * setter accepts null Strings and any numeric value, including negative or NaN doubles.
     */
    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getAppCode() {
        return AppCode;
    }

    public void setAppCode(int AppCode) {
        this.AppCode = AppCode;
    }

    public String getSupName() {
        return SupName;
    }

    public void setSupName(String SupName) {
        this.SupName = SupName;
    }

    public String getSupPic() {
        return SupPic;
    }

    public void setSupPic(String SupPic) {
        this.SupPic = SupPic;
    }

    public String getADate() {
        return ADate;
    }

    public void setADate(String ADate) {
        this.ADate = ADate;
    }

    public String getInsuredID() {
        return InsuredID;
    }

    public void setInsuredID(String InsuredID) {
        this.InsuredID = InsuredID;
    }

    public String getInsured() {
        return Insured;
    }

    public void setInsured(String Insured) {
        this.Insured = Insured;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

    /**
     * Slot accessors follow the same pattern for suffixes 2 through 10. The YP getters return int,
     * while the Benefit and FYP getters return double.
     */
    public String getPro_Name() {
        return Pro_Name;
    }

    public void setPro_Name(String Pro_Name) {
        this.Pro_Name = Pro_Name;
    }

    public int getYP() {
        return YP;
    }

    public void setYP(int YP) {
        this.YP = YP;
    }

    public double getBenefit() {
        return Benefit;
    }

    public void setBenefit(double Benefit) {
        this.Benefit = Benefit;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public double getFYP() {
        return FYP;
    }

    public void setFYP(double FYP) {
        this.FYP = FYP;
    }

    public String getPro_Name2() {
        return Pro_Name2;
    }

    public void setPro_Name2(String Pro_Name2) {
        this.Pro_Name2 = Pro_Name2;
    }

    public int getYP2() {
        return YP2;
    }

    public void setYP2(int YP2) {
        this.YP2 = YP2;
    }

    public double getBenefit2() {
        return Benefit2;
    }

    public void setBenefit2(double Benefit2) {
        this.Benefit2 = Benefit2;
    }

    public String getUnit2() {
        return Unit2;
    }

    public void setUnit2(String Unit2) {
        this.Unit2 = Unit2;
    }

    public double getFYP2() {
        return FYP2;
    }

    public void setFYP2(double FYP2) {
        this.FYP2 = FYP2;
    }

    public String getPro_Name3() {
        return Pro_Name3;
    }

    public void setPro_Name3(String Pro_Name3) {
        this.Pro_Name3 = Pro_Name3;
    }

    public int getYP3() {
        return YP3;
    }

    public void setYP3(int YP3) {
        this.YP3 = YP3;
    }

    public double getBenefit3() {
        return Benefit3;
    }

    public void setBenefit3(double Benefit3) {
        this.Benefit3 = Benefit3;
    }

    public String getUnit3() {
        return Unit3;
    }

    public void setUnit3(String Unit3) {
        this.Unit3 = Unit3;
    }

    public double getFYP3() {
        return FYP3;
    }

    public void setFYP3(double FYP3) {
        this.FYP3 = FYP3;
    }

    public String getPro_Name4() {
        return Pro_Name4;
    }

    public void setPro_Name4(String Pro_Name4) {
        this.Pro_Name4 = Pro_Name4;
    }

    public int getYP4() {
        return YP4;
    }

    public void setYP4(int YP4) {
        this.YP4 = YP4;
    }

    public double getBenefit4() {
        return Benefit4;
    }

    public void setBenefit4(double Benefit4) {
        this.Benefit4 = Benefit4;
    }

    public String getUnit4() {
        return Unit4;
    }

    public void setUnit4(String Unit4) {
        this.Unit4 = Unit4;
    }

    public double getFYP4() {
        return FYP4;
    }

    public void setFYP4(double FYP4) {
        this.FYP4 = FYP4;
    }

    public String getPro_Name5() {
        return Pro_Name5;
    }

    public void setPro_Name5(String Pro_Name5) {
        this.Pro_Name5 = Pro_Name5;
    }

    public int getYP5() {
        return YP5;
    }

    public void setYP5(int YP5) {
        this.YP5 = YP5;
    }

    public double getBenefit5() {
        return Benefit5;
    }

    public void setBenefit5(double Benefit5) {
        this.Benefit5 = Benefit5;
    }

    public String getUnit5() {
        return Unit5;
    }

    public void setUnit5(String Unit5) {
        this.Unit5 = Unit5;
    }

    public double getFYP5() {
        return FYP5;
    }

    public void setFYP5(double FYP5) {
        this.FYP5 = FYP5;
    }

    public String getPro_Name6() {
        return Pro_Name6;
    }

    public void setPro_Name6(String Pro_Name6) {
        this.Pro_Name6 = Pro_Name6;
    }

    public int getYP6() {
        return YP6;
    }

    public void setYP6(int YP6) {
        this.YP6 = YP6;
    }

    public double getBenefit6() {
        return Benefit6;
    }

    public void setBenefit6(double Benefit6) {
        this.Benefit6 = Benefit6;
    }

    public String getUnit6() {
        return Unit6;
    }

    public void setUnit6(String Unit6) {
        this.Unit6 = Unit6;
    }

    public double getFYP6() {
        return FYP6;
    }

    public void setFYP6(double FYP6) {
        this.FYP6 = FYP6;
    }

    public String getPro_Name7() {
        return Pro_Name7;
    }

    public void setPro_Name7(String Pro_Name7) {
        this.Pro_Name7 = Pro_Name7;
    }

    public int getYP7() {
        return YP7;
    }

    public void setYP7(int YP7) {
        this.YP7 = YP7;
    }

    public double getBenefit7() {
        return Benefit7;
    }

    public void setBenefit7(double Benefit7) {
        this.Benefit7 = Benefit7;
    }

    public String getUnit7() {
        return Unit7;
    }

    public void setUnit7(String Unit7) {
        this.Unit7 = Unit7;
    }

    public double getFYP7() {
        return FYP7;
    }

    public void setFYP7(double FYP7) {
        this.FYP7 = FYP7;
    }

    public String getPro_Name8() {
        return Pro_Name8;
    }

    public void setPro_Name8(String Pro_Name8) {
        this.Pro_Name8 = Pro_Name8;
    }

    public int getYP8() {
        return YP8;
    }

    public void setYP8(int YP8) {
        this.YP8 = YP8;
    }

    public double getBenefit8() {
        return Benefit8;
    }

    public void setBenefit8(double Benefit8) {
        this.Benefit8 = Benefit8;
    }

    public String getUnit8() {
        return Unit8;
    }

    public void setUnit8(String Unit8) {
        this.Unit8 = Unit8;
    }

    public double getFYP8() {
        return FYP8;
    }

    public void setFYP8(double FYP8) {
        this.FYP8 = FYP8;
    }

    public String getPro_Name9() {
        return Pro_Name9;
    }

    public void setPro_Name9(String Pro_Name9) {
        this.Pro_Name9 = Pro_Name9;
    }

    public int getYP9() {
        return YP9;
    }

    public void setYP9(int YP9) {
        this.YP9 = YP9;
    }

    public double getBenefit9() {
        return Benefit9;
    }

    public void setBenefit9(double Benefit9) {
        this.Benefit9 = Benefit9;
    }

    public String getUnit9() {
        return Unit9;
    }

    public void setUnit9(String Unit9) {
        this.Unit9 = Unit9;
    }

    public double getFYP9() {
        return FYP9;
    }

    public void setFYP9(double FYP9) {
        this.FYP9 = FYP9;
    }

    public String getPro_Name10() {
        return Pro_Name10;
    }

    public void setPro_Name10(String Pro_Name10) {
        this.Pro_Name10 = Pro_Name10;
    }

    public int getYP10() {
        return YP10;
    }

    public void setYP10(int YP10) {
        this.YP10 = YP10;
    }

    public double getBenefit10() {
        return Benefit10;
    }

    public void setBenefit10(double Benefit10) {
        this.Benefit10 = Benefit10;
    }

    public String getUnit10() {
        return Unit10;
    }

    public void setUnit10(String Unit10) {
        this.Unit10 = Unit10;
    }

    public double getFYP10() {
        return FYP10;
    }

    public void setFYP10(double FYP10) {
        this.FYP10 = FYP10;
    }

    public String getFiles() {
        return Files;
    }

    public void setFiles(String Files) {
        this.Files = Files;
    }

    /**
     * Follows JavaBean boolean naming, so the getter is isStatus rather than getStatus.
     */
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
     * Builds a single string listing all 62 fields in declaration order, with Strings wrapped in
     * single quotes. A null String prints as the text null inside the quotes; for example, SupName
     * null yields SupName='null', which looks the same as the four-letter text null.
     */
    @Override
    public String toString() {
        return "NowPaBean{" +
                "Type=" + Type +
                ", AppCode=" + AppCode +
                ", SupName='" + SupName + '\'' +
                ", SupPic='" + SupPic + '\'' +
                ", ADate='" + ADate + '\'' +
                ", InsuredID='" + InsuredID + '\'' +
                ", Insured='" + Insured + '\'' +
                ", CRC='" + CRC + '\'' +
                ", Pro_Name='" + Pro_Name + '\'' +
                ", YP=" + YP +
                ", Benefit=" + Benefit +
                ", Unit='" + Unit + '\'' +
                ", FYP=" + FYP +
                ", Pro_Name2='" + Pro_Name2 + '\'' +
                ", YP2=" + YP2 +
                ", Benefit2=" + Benefit2 +
                ", Unit2='" + Unit2 + '\'' +
                ", FYP2=" + FYP2 +
                ", Pro_Name3='" + Pro_Name3 + '\'' +
                ", YP3=" + YP3 +
                ", Benefit3=" + Benefit3 +
                ", Unit3='" + Unit3 + '\'' +
                ", FYP3=" + FYP3 +
                ", Pro_Name4='" + Pro_Name4 + '\'' +
                ", YP4=" + YP4 +
                ", Benefit4=" + Benefit4 +
                ", Unit4='" + Unit4 + '\'' +
                ", FYP4=" + FYP4 +
                ", Pro_Name5='" + Pro_Name5 + '\'' +
                ", YP5=" + YP5 +
                ", Benefit5=" + Benefit5 +
                ", Unit5='" + Unit5 + '\'' +
                ", FYP5=" + FYP5 +
                ", Pro_Name6='" + Pro_Name6 + '\'' +
                ", YP6=" + YP6 +
                ", Benefit6=" + Benefit6 +
                ", Unit6='" + Unit6 + '\'' +
                ", FYP6=" + FYP6 +
                ", Pro_Name7='" + Pro_Name7 + '\'' +
                ", YP7=" + YP7 +
                ", Benefit7=" + Benefit7 +
                ", Unit7='" + Unit7 + '\'' +
                ", FYP7=" + FYP7 +
                ", Pro_Name8='" + Pro_Name8 + '\'' +
                ", YP8=" + YP8 +
                ", Benefit8=" + Benefit8 +
                ", Unit8='" + Unit8 + '\'' +
                ", FYP8=" + FYP8 +
                ", Pro_Name9='" + Pro_Name9 + '\'' +
                ", YP9=" + YP9 +
                ", Benefit9=" + Benefit9 +
                ", Unit9='" + Unit9 + '\'' +
                ", FYP9=" + FYP9 +
                ", Pro_Name10='" + Pro_Name10 + '\'' +
                ", YP10=" + YP10 +
                ", Benefit10=" + Benefit10 +
                ", Unit10='" + Unit10 + '\'' +
                ", FYP10=" + FYP10 +
                ", Files='" + Files + '\'' +
                ", Status=" + Status +
                ", ErrorType=" + ErrorType +
                ", ErrorMsg='" + ErrorMsg + '\'' +
                '}';
    }

    /**
     * Returns the adapter_nowpa layout id as this type's answer to ITypeVH; this is the same value
     * held in NOWPA_LAYOUT.
     */
    @Override
    public int layoutType() {
        return R.layout.adapter_nowpa;
    }
}
