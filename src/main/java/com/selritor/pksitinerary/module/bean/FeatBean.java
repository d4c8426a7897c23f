/*
 * Holds two series of twelve doubles, U1 to U12 and M1 to M12, plus a status flag, an error type
 * and an error message, and carries them between Android components as a Parcel. Unlike the other
 * beans here, it does not implement ITypeVH and has no layout id. The Parcel constructor and
 * writeToParcel move all twenty-seven fields in one fixed order: the U series, then the M series,
 * then Status, ErrorType and ErrorMsg. That order is the whole wire format, so both methods must
 * change together. The getters and setters only read and assign single fields and do no range
 * checks.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FeatBean implements Parcelable {
    /**
     * Twelve numbered doubles that travel in ascending order, U1 first. They occupy the first
     * twelve double slots of the parcel.
     */
    private double U1;
    private double U2;
    private double U3;
    private double U4;
    private double U5;
    private double U6;
    private double U7;
    private double U8;
    private double U9;
    private double U10;
    private double U11;
    private double U12;
    /**
     * The M series follows directly after U12 in the parcel, again in ascending order.
     */
    private double M1;

    private double M2;

    private double M3;

    private double M4;

    private double M5;

    private double M6;

    private double M7;

    private double M8;

    private double M9;

    private double M10;

    private double M11;

    private double M12;

    /**
     * These three come last in the parcel, after all twenty-four doubles. Status is a primitive,
     * so it defaults to false when no value is set.
     */
    private boolean Status;
    private int ErrorType;
    private String ErrorMsg;


    /**
     * Reads twenty-four doubles, then a byte, an int and a string. Because the U and M values are
     * all doubles, a mismatch between the two sides shows up as wrong data rather than an
     * exception. For example, if writeToParcel wrote M1 before U12, U12 here would receive M1's
     * value and M1 would receive U12's.
     */
    protected FeatBean(Parcel in) {
        U1 = in.readDouble();
        U2 = in.readDouble();
        U3 = in.readDouble();
        U4 = in.readDouble();
        U5 = in.readDouble();
        U6 = in.readDouble();
        U7 = in.readDouble();
        U8 = in.readDouble();
        U9 = in.readDouble();
        U10 = in.readDouble();
        U11 = in.readDouble();
        U12 = in.readDouble();
        M1 = in.readDouble();
        M2 = in.readDouble();
        M3 = in.readDouble();
        M4 = in.readDouble();
        M5 = in.readDouble();
        M6 = in.readDouble();
        M7 = in.readDouble();
        M8 = in.readDouble();
        M9 = in.readDouble();
        M10 = in.readDouble();
        M11 = in.readDouble();
        M12 = in.readDouble();
        // Any nonzero byte means true.
        Status = in.readByte() != 0;
        ErrorType = in.readInt();
        ErrorMsg = in.readString();
    }

    /**
     * createFromParcel passes the Parcel to the protected constructor, and newArray returns a
     * null-filled array of the requested length.
     */
    public static final Creator<FeatBean> CREATOR = new Creator<FeatBean>() {
        @Override
        public FeatBean createFromParcel(Parcel in) {
            return new FeatBean(in);
        }

        @Override
        public FeatBean[] newArray(int size) {
            return new FeatBean[size];
        }
    };

    public double getU1() {
        return U1;
    }

    public void setU1(double u1) {
        U1 = u1;
    }

    public double getU2() {
        return U2;
    }

    public void setU2(double u2) {
        U2 = u2;
    }

    public double getU3() {
        return U3;
    }

    public void setU3(double u3) {
        U3 = u3;
    }

    public double getU4() {
        return U4;
    }

    public void setU4(double u4) {
        U4 = u4;
    }

    public double getU5() {
        return U5;
    }

    public void setU5(double u5) {
        U5 = u5;
    }

    public double getU6() {
        return U6;
    }

    public void setU6(double u6) {
        U6 = u6;
    }

    public double getU7() {
        return U7;
    }

    public void setU7(double u7) {
        U7 = u7;
    }

    public double getU8() {
        return U8;
    }

    public void setU8(double u8) {
        U8 = u8;
    }

    public double getU9() {
        return U9;
    }

    public void setU9(double u9) {
        U9 = u9;
    }

    public double getU10() {
        return U10;
    }

    public void setU10(double u10) {
        U10 = u10;
    }

    public double getU11() {
        return U11;
    }

    public void setU11(double u11) {
        U11 = u11;
    }

    public double getU12() {
        return U12;
    }

    public void setU12(double u12) {
        U12 = u12;
    }

    public double getM1() {
        return M1;
    }

    public void setM1(double m1) {
        M1 = m1;
    }

    public double getM2() {
        return M2;
    }

    public void setM2(double m2) {
        M2 = m2;
    }

    public double getM3() {
        return M3;
    }

    public void setM3(double m3) {
        M3 = m3;
    }

    public double getM4() {
        return M4;
    }

    public void setM4(double m4) {
        M4 = m4;
    }

    public double getM5() {
        return M5;
    }

    public void setM5(double m5) {
        M5 = m5;
    }

    public double getM6() {
        return M6;
    }

    public void setM6(double m6) {
        M6 = m6;
    }

    public double getM7() {
        return M7;
    }

    public void setM7(double m7) {
        M7 = m7;
    }

    public double getM8() {
        return M8;
    }

    public void setM8(double m8) {
        M8 = m8;
    }

    public double getM9() {
        return M9;
    }

    public void setM9(double m9) {
        M9 = m9;
    }

    public double getM10() {
        return M10;
    }

    public void setM10(double m10) {
        M10 = m10;
    }

    public double getM11() {
        return M11;
    }

    public void setM11(double m11) {
        M11 = m11;
    }

    public double getM12() {
        return M12;
    }

    public void setM12(double m12) {
        M12 = m12;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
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

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the constructor reads: U1 to U12, M1 to M12, then the status byte,
     * the error type and the message. A null ErrorMsg is accepted by writeString and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(U1);
        dest.writeDouble(U2);
        dest.writeDouble(U3);
        dest.writeDouble(U4);
        dest.writeDouble(U5);
        dest.writeDouble(U6);
        dest.writeDouble(U7);
        dest.writeDouble(U8);
        dest.writeDouble(U9);
        dest.writeDouble(U10);
        dest.writeDouble(U11);
        dest.writeDouble(U12);
        dest.writeDouble(M1);
        dest.writeDouble(M2);
        dest.writeDouble(M3);
        dest.writeDouble(M4);
        dest.writeDouble(M5);
        dest.writeDouble(M6);
        dest.writeDouble(M7);
        dest.writeDouble(M8);
        dest.writeDouble(M9);
        dest.writeDouble(M10);
        dest.writeDouble(M11);
        dest.writeDouble(M12);
        // Status becomes a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (Status ? 1 : 0));
        dest.writeInt(ErrorType);
        dest.writeString(ErrorMsg);
    }
}
