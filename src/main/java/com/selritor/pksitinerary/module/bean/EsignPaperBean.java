/*
 * Carries twelve values and serializes them to and from an Android Parcel: a type code, a boolean,
 * six strings and four doubles. The Parcel constructor and writeToParcel must list the fields in
 * the same order with the same Parcel types, because the stream is positional. CREATOR exposes
 * that constructor to the framework. layoutType reads no field at all.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class EsignPaperBean implements ITypeVH, Parcelable {

    private int Type;

    private String Pro_Name;

    private boolean Main;

    private String TBenefits;

    private String Unit;

    private String YPeriod;

    private double FYP;

    private double BRate;

    private double FYB;

    private double FYA;

    private String TP;

    private String RelName;


    /**
     * Returns 0 for every instance and does not consult Type, so any consumer keyed on this value
     * sees all instances alike.
     */
    @Override
    public int layoutType() {
        return 0;
    }


    /**
     * The order here is int, string, byte, three strings, four doubles, two strings, matching
     * writeToParcel. A new field needs its read and its write inserted at the same position.
     */
    protected EsignPaperBean(Parcel in) {
        Type = in.readInt();
        Pro_Name = in.readString();
        // Main comes back true for any nonzero byte.
        Main = in.readByte() != 0;
        TBenefits = in.readString();
        Unit = in.readString();
        YPeriod = in.readString();
        // These four doubles are positional. Swapping two reads, for example FYP and BRate, raises
        // no error but silently exchanges their values.
        FYP = in.readDouble();
        BRate = in.readDouble();
        FYB = in.readDouble();
        FYA = in.readDouble();
        TP = in.readString();
        RelName = in.readString();
    }

    /**
     * createFromParcel passes the Parcel to the protected constructor, and newArray returns a
     * null-filled array of the given size.
     */
    public static final Creator<EsignPaperBean> CREATOR = new Creator<EsignPaperBean>() {
        @Override
        public EsignPaperBean createFromParcel(Parcel in) {
            return new EsignPaperBean(in);
        }

        @Override
        public EsignPaperBean[] newArray(int size) {
            return new EsignPaperBean[size];
        }
    };

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getPro_Name() {
        return Pro_Name;
    }

    public void setPro_Name(String pro_Name) {
        Pro_Name = pro_Name;
    }

    public boolean isMain() {
        return Main;
    }

    public void setMain(boolean main) {
        Main = main;
    }

    public String getTBenefits() {
        return TBenefits;
    }

    public void setTBenefits(String TBenefits) {
        this.TBenefits = TBenefits;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getYPeriod() {
        return YPeriod;
    }

    public void setYPeriod(String YPeriod) {
        this.YPeriod = YPeriod;
    }

    public double getFYP() {
        return FYP;
    }

    public void setFYP(double FYP) {
        this.FYP = FYP;
    }

    public double getBRate() {
        return BRate;
    }

    public void setBRate(double BRate) {
        this.BRate = BRate;
    }

    public double getFYB() {
        return FYB;
    }

    public void setFYB(double FYB) {
        this.FYB = FYB;
    }

    public double getFYA() {
        return FYA;
    }

    public void setFYA(double FYA) {
        this.FYA = FYA;
    }

    public String getTP() {
        return TP;
    }

    public void setTP(String TP) {
        this.TP = TP;
    }

    public String getRelName() {
        return RelName;
    }

    public void setRelName(String relName) {
        RelName = relName;
    }

    /**
     * Zero declares that no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Type);
        dest.writeString(Pro_Name);
        // Main is written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (Main ? 1 : 0));
        dest.writeString(TBenefits);
        dest.writeString(Unit);
        dest.writeString(YPeriod);
        dest.writeDouble(FYP);
        dest.writeDouble(BRate);
        dest.writeDouble(FYB);
        dest.writeDouble(FYA);
        dest.writeString(TP);
        // Parcel.writeString accepts null, so a null RelName comes back as null through
        // readString.
        dest.writeString(RelName);
    }
}
