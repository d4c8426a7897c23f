/*
 * Carries three text values, AIL, ELV and ans, as an ITypeVH list item that always uses
 * BAIRMSG_LAYOUT, and as a Parcelable that writes and reads the three strings in the same order.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class BaiRMsgBean implements ITypeVH, Parcelable {

    public static final int BAIRMSG_LAYOUT = R.layout.adapter_bai;
    private String AIL;
    private String ELV;
    private String ans;

    @Override
    public String toString() {
        return "BaiRMsgBean{" +
                "AIL='" + AIL + '\'' +
                ", ELV='" + ELV + '\'' +
                ", ans='" + ans + '\'' +
                '}';
    }

    @Override
    public int layoutType() {
        return BAIRMSG_LAYOUT;
    }

    public String getAIL() {
        return AIL;
    }

    public String getAns() {
        return ans;
    }

    public String getELV() {
        return ELV;
    }

    public void setAIL(String AIL) {
        this.AIL = AIL;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public void setELV(String ELV) {
        this.ELV = ELV;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.AIL);
        dest.writeString(this.ELV);
        dest.writeString(this.ans);
    }

    /**
     * Sole constructor, reading from a Parcel; there is no no-argument constructor.
     */
    protected BaiRMsgBean(Parcel in) {
        this.AIL = in.readString();
        this.ELV = in.readString();
        this.ans = in.readString();
    }

    /**
     * Android finds this static field by name when unparceling a BaiRMsgBean.
     */
    public static final Creator<BaiRMsgBean> CREATOR = new Creator<BaiRMsgBean>() {
        @Override
        public BaiRMsgBean createFromParcel(Parcel source) {
            return new BaiRMsgBean(source);
        }

        @Override
        public BaiRMsgBean[] newArray(int size) {
            return new BaiRMsgBean[size];
        }
    };
}
