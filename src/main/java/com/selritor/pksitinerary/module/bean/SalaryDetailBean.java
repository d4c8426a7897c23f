/*
 * Holds a detail record of ten strings, the ints YP and YR and one boxed Double FYC. layoutType
 * supplies the adapter_salary_detail layout id, and the fields are copied through Android parcels.
 * writeToParcel and the Parcel constructor must list the fields in the same order, with FYC as the
 * eleventh value between CRC and Content. The parcel stores FYC as a primitive double, so an
 * object rebuilt by CREATOR never has a null FYC, even when the source did.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class SalaryDetailBean implements ITypeVH, Parcelable {

  public static final int SALARY_DETAIL = R.layout.adapter_salary_detail;

  private String BName;
  private String Supplier;
  private String INo;
  private String IDate;
  private String ICode;
  private String InsName;
  private String PW;
  private int YP;
  private int YR;
  private String CRC;
  /**
   * This field is boxed, so getFYC can return null on an object filled through setters, but never
   * on one read from a parcel.
   */
  private Double FYC;
  private String Content;
  private String Remark;

  @Override
  public String toString() {
    return "SalaryDetailBean{" +
            "BName='" + BName + '\'' +
            ", Supplier='" + Supplier + '\'' +
            ", INo='" + INo + '\'' +
            ", IDate='" + IDate + '\'' +
            ", ICode='" + ICode + '\'' +
            ", InsName='" + InsName + '\'' +
            ", PW='" + PW + '\'' +
            ", YP=" + YP +
            ", YR=" + YR +
            ", CRC='" + CRC + '\'' +
            ", FYC=" + FYC +
            ", Content='" + Content + '\'' +
            ", Remark='" + Remark + '\'' +
            '}';
  }

  public String getBName() {
    return BName;
  }

  public void setBName(String BName) {
    this.BName = BName;
  }

  public String getSupplier() {
    return Supplier;
  }

  public void setSupplier(String Supplier) {
    this.Supplier = Supplier;
  }

  public String getINo() {
    return INo;
  }

  public void setINo(String INo) {
    this.INo = INo;
  }

  public String getIDate() {
    return IDate;
  }

  public void setIDate(String IDate) {
    this.IDate = IDate;
  }

  public String getICode() {
    return ICode;
  }

  public void setICode(String ICode) {
    this.ICode = ICode;
  }

  public String getInsName() {
    return InsName;
  }

  public void setInsName(String InsName) {
    this.InsName = InsName;
  }

  public String getPW() {
    return PW;
  }

  public void setPW(String PW) {
    this.PW = PW;
  }

  public int getYP() {
    return YP;
  }

  public void setYP(int YP) {
    this.YP = YP;
  }

  public int getYR() {
    return YR;
  }

  public void setYR(int YR) {
    this.YR = YR;
  }

  public String getCRC() {
    return CRC;
  }

  public void setCRC(String CRC) {
    this.CRC = CRC;
  }

  public Double getFYC() {
    return FYC;
  }

  public void setFYC(Double FYC) {
    this.FYC = FYC;
  }

  public String getContent() {
    return Content;
  }

  public void setContent(String Content) {
    this.Content = Content;
  }

  public String getRemark() {
    return Remark;
  }

  public void setRemark(String Remark) {
    this.Remark = Remark;
  }

  @Override
  public int layoutType() {
    return SALARY_DETAIL;
  }

  /**
   * Reads the ten strings, two ints and one double in the exact order writeToParcel writes them. A
   * mismatch in either method misaligns every field after it.
   */
  protected SalaryDetailBean(Parcel in) {
    BName = in.readString();
    Supplier = in.readString();
    INo = in.readString();
    IDate = in.readString();
    ICode = in.readString();
    InsName = in.readString();
    PW = in.readString();
    YP = in.readInt();
    YR = in.readInt();
    CRC = in.readString();
    // readDouble returns a primitive that is autoboxed here. For example, a source FYC of null
    // arrives as 0.0 and looks the same as a real 0.0.
    FYC = in.readDouble();
    Content = in.readString();
    Remark = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(BName);
    dest.writeString(Supplier);
    dest.writeString(INo);
    dest.writeString(IDate);
    dest.writeString(ICode);
    dest.writeString(InsName);
    dest.writeString(PW);
    // YP and YR sit between PW and CRC, both here and in the constructor.
    dest.writeInt(YP);
    dest.writeInt(YR);
    dest.writeString(CRC);
    // writeDouble takes a primitive, so a null FYC is written as 0 and reads back as 0.0.
    dest.writeDouble(FYC == null ? 0 : FYC);
    dest.writeString(Content);
    dest.writeString(Remark);
  }

  /**
   * Android calls createFromParcel to rebuild one SalaryDetailBean from a Parcel. It calls
   * newArray for an array of the given size, and each slot of that array starts as null.
   */
  public static final Parcelable.Creator<SalaryDetailBean> CREATOR = new Parcelable.Creator<SalaryDetailBean>() {
    @Override
    public SalaryDetailBean createFromParcel(Parcel in) {
      return new SalaryDetailBean(in);
    }

    @Override
    public SalaryDetailBean[] newArray(int size) {
      return new SalaryDetailBean[size];
    }
  };
}
