/*
 * Holds one row of MSType and MSItem with a Colors string and five integer counts, WK, M, Q, S and
 * Y. It is shown through ITypeVH with the single BANALYSIS_LAYOUT and passed between components as
 * a Parcelable. The eight fields go into the Parcel in declaration order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class BanalysisBean implements ITypeVH, Parcelable {

    public static final int BANALYSIS_LAYOUT = R.layout.adapter_banalysis;
    /**
     * Integer fields stay 0 when never set, and that 0 is what toString and the Parcel then carry.
     */
    private int MSType;
    private String MSItem;
    private String Colors;
    private int WK;
    private int M;
    private int Q;
    private int S;
    private int Y;

    @Override
    public String toString() {
        return "BanalysisBean{" +
                "MSType=" + MSType +
                ", MSItem='" + MSItem + '\'' +
                ", Colors='" + Colors + '\'' +
                ", WK=" + WK +
                ", M=" + M +
                ", Q=" + Q +
                ", S=" + S +
                ", Y=" + Y +
                '}';
    }

    @Override
    public int layoutType() {
        return BANALYSIS_LAYOUT;
    }

    public String getColors() {
        return Colors;
    }

    public int getM() {
        return M;
    }

    public String getMSItem() {
        return MSItem;
    }

    public int getMSType() {
        return MSType;
    }

    public int getQ() {
        return Q;
    }

    public int getS() {
        return S;
    }

    public int getWK() {
        return WK;
    }

    public int getY() {
        return Y;
    }

    public void setColors(String colors) {
        Colors = colors;
    }

    public void setM(int m) {
        M = m;
    }

    public void setMSItem(String MSItem) {
        this.MSItem = MSItem;
    }

    public void setMSType(int MSType) {
        this.MSType = MSType;
    }

    public void setQ(int q) {
        Q = q;
    }

    public void setS(int s) {
        S = s;
    }

    public void setWK(int WK) {
        this.WK = WK;
    }

    public void setY(int y) {
        Y = y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.MSType);
        dest.writeString(this.MSItem);
        dest.writeString(this.Colors);
        dest.writeInt(this.WK);
        dest.writeInt(this.M);
        dest.writeInt(this.Q);
        dest.writeInt(this.S);
        dest.writeInt(this.Y);
    }

    /**
     * Only constructor; it consumes the Parcel in the order writeToParcel produced.
     */
    protected BanalysisBean(Parcel in) {
        this.MSType = in.readInt();
        this.MSItem = in.readString();
        this.Colors = in.readString();
        this.WK = in.readInt();
        this.M = in.readInt();
        this.Q = in.readInt();
        this.S = in.readInt();
        this.Y = in.readInt();
    }

    public static final Creator<BanalysisBean> CREATOR = new Creator<BanalysisBean>() {
        @Override
        public BanalysisBean createFromParcel(Parcel source) {
            return new BanalysisBean(source);
        }

        @Override
        public BanalysisBean[] newArray(int size) {
            return new BanalysisBean[size];
        }
    };
}
