/*
 * Holds one record of eighteen fields: fifteen ints, the Item and ErrorMsg strings and a boolean
 * Status. It offers them both to a list adapter and to Android parcels, and layoutType always
 * returns the adapter_salary layout id. writeToParcel and the Parcel constructor share one field
 * order, from Type first to Trust last, and CREATOR depends on that order to rebuild the object.
 * Trust comes after ErrorMsg in the parcel, even though toString prints it before Total.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class SalaryBean implements ITypeVH, Parcelable {


  public static final int SALARY_LAYOUT = R.layout.adapter_salary;

  private int Type;
  private int CT;
  private String Item;
  private int Period;
  private int ATotal;
  private int BTotal;
  private int CTotal;
  private int O01;
  private int Amount;
  private int Tax;
  private int O02;
  private int RBC;
  private int Keep;
  private int Total;
  private boolean Status;
  private int ErrorType;
  private String ErrorMsg;
  private int Trust;

  /**
   * Builds a one-line debug string of every field. Its order differs from the parcel order, so it
   * can't be used to work out the parcel layout.
   */
  @Override
  public String toString() {
    return "SalaryBean{" +
            "Type=" + Type +
            "CT=" + CT +
            ", Item='" + Item + '\'' +
            ", Period=" + Period +
            ", ATotal=" + ATotal +
            ", BTotal=" + BTotal +
            ", CTotal=" + CTotal +
            ", O01=" + O01 +
            ", Amount=" + Amount +
            ", Tax=" + Tax +
            ", O02=" + O02 +
            ", RBC=" + RBC +
            ", Keep=" + Keep +
            ", Trust=" + Trust +
            ", Total=" + Total +
            ", Status=" + Status +
            ", ErrorType=" + ErrorType +
            ", ErrorMsg='" + ErrorMsg + '\'' +
            '}';
  }

  public int getType() {
    return Type;
  }

  public void setType(int type) {
    this.Type = type;
  }

  public int getCT() {
    return CT;
  }

  public void setCT(int CT) {
    this.CT = CT;
  }

  public String getItem() {
    return Item;
  }

  public void setItem(String Item) {
    this.Item = Item;
  }

  public int getPeriod() {
    return Period;
  }

  public void setPeriod(int Period) {
    this.Period = Period;
  }

  public int getATotal() {
    return ATotal;
  }

  public void setATotal(int ATotal) {
    this.ATotal = ATotal;
  }

  public int getBTotal() {
    return BTotal;
  }

  public void setBTotal(int BTotal) {
    this.BTotal = BTotal;
  }

  public int getCTotal() {
    return CTotal;
  }

  public void setCTotal(int CTotal) {
    this.CTotal = CTotal;
  }

  public int getO01() {
    return O01;
  }

  public void setO01(int O01) {
    this.O01 = O01;
  }

  public int getAmount() {
    return Amount;
  }

  public void setAmount(int Amount) {
    this.Amount = Amount;
  }

  public int getTax() {
    return Tax;
  }

  public void setTax(int Tax) {
    this.Tax = Tax;
  }

  public int getO02() {
    return O02;
  }

  public void setO02(int O02) {
    this.O02 = O02;
  }

  public int getRBC() {
    return RBC;
  }

  public void setRBC(int RBC) {
    this.RBC = RBC;
  }

  public int getKeep() {
    return Keep;
  }

  public void setKeep(int Keep) {
    this.Keep = Keep;
  }

  public int getTotal() {
    return Total;
  }

  public void setTotal(int Total) {
    this.Total = Total;
  }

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

  public int getTrust() {
    return Trust;
  }

  public void setTrust(int Trust) {
    this.Trust = Trust;
  }

  @Override
  public int layoutType() {
    return SALARY_LAYOUT;
  }

  /**
   * Mirrors writeToParcel field for field: fifteen readInt calls, two readString calls and one
   * readByte, each at the same position. A new field has to go into both methods at the same
   * position, or every value after it is read from the wrong place.
   */
  protected SalaryBean(Parcel in) {
    Type = in.readInt();
    CT = in.readInt();
    Item = in.readString();
    Period = in.readInt();
    ATotal = in.readInt();
    BTotal = in.readInt();
    CTotal = in.readInt();
    O01 = in.readInt();
    Amount = in.readInt();
    Tax = in.readInt();
    O02 = in.readInt();
    RBC = in.readInt();
    Keep = in.readInt();
    Total = in.readInt();
    // Status arrives as a byte and any nonzero value becomes true, so the 1 written for true comes
    // back as true and the 0 for false as false.
    Status = in.readByte() != 0;
    ErrorType = in.readInt();
    ErrorMsg = in.readString();
    Trust = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Type and CT are written first. The constructor reads them first, so their order here and
    // there must stay the same.
    dest.writeInt(Type);
    dest.writeInt(CT);
    dest.writeString(Item);
    dest.writeInt(Period);
    dest.writeInt(ATotal);
    dest.writeInt(BTotal);
    dest.writeInt(CTotal);
    dest.writeInt(O01);
    dest.writeInt(Amount);
    dest.writeInt(Tax);
    dest.writeInt(O02);
    dest.writeInt(RBC);
    dest.writeInt(Keep);
    dest.writeInt(Total);
    dest.writeByte((byte) (Status ? 1 : 0));
    dest.writeInt(ErrorType);
    dest.writeString(ErrorMsg);
    // Trust is written last, after ErrorMsg, which matches the constructor's final readInt.
    dest.writeInt(Trust);
  }

  /**
   * Android calls createFromParcel to rebuild one SalaryBean through the protected constructor. It
   * calls newArray to size an array, and each slot of that array starts as null.
   */
  public static final Parcelable.Creator<SalaryBean> CREATOR = new Parcelable.Creator<SalaryBean>() {
    @Override
    public SalaryBean createFromParcel(Parcel in) {
      return new SalaryBean(in);
    }

    @Override
    public SalaryBean[] newArray(int size) {
      return new SalaryBean[size];
    }
  };
}
