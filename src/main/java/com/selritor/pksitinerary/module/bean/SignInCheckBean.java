/*
 * Holds Man_Code, the Date and STime strings, an untyped ETime and an int Today, and supplies the
 * adapter_signin layout id to a list adapter. Parceling copies only Man_Code, Date, STime and
 * Today, in that order. An object rebuilt by CREATOR therefore always has a null ETime, whatever
 * its source held.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class SignInCheckBean implements ITypeVH, Parcelable {

  public static final int SIGNIN_CHECK_LAYOUT = R.layout.adapter_signin;

  /**
   * Stores each argument as given, with no checks. ETime accepts any object, including null.
   */
  public SignInCheckBean(int man_Code, String date, String STime, Object ETime, int today) {
    Man_Code = man_Code;
    Date = date;
    this.STime = STime;
    this.ETime = ETime;
    Today = today;
  }

  private int Man_Code;
  private String Date;
  private String STime;
  // Not written to the parcel
  private Object ETime;
  private int Today;

  public int getMan_Code() {
    return Man_Code;
  }

  public void setMan_Code(int Man_Code) {
    this.Man_Code = Man_Code;
  }

  public String getDate() {
    return Date;
  }

  public void setDate(String Date) {
    this.Date = Date;
  }

  public String getSTime() {
    return STime;
  }

  public void setSTime(String STime) {
    this.STime = STime;
  }

  public Object getETime() {
    return ETime;
  }

  public void setETime(Object ETime) {
    this.ETime = ETime;
  }

  public int getToday() {
    return Today;
  }

  public void setToday(int Today) {
    this.Today = Today;
  }

  @Override
  public int layoutType() {
    return SIGNIN_CHECK_LAYOUT;
  }

  /**
   * Reads the four parcelled fields in the order writeToParcel writes them. ETime is left at its
   * default of null.
   */
  protected SignInCheckBean(Parcel in) {
    Man_Code = in.readInt();
    Date = in.readString();
    STime = in.readString();
    Today = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(Man_Code);
    dest.writeString(Date);
    dest.writeString(STime);
    dest.writeInt(Today);
  }

  /**
   * Android calls createFromParcel to rebuild one SignInCheckBean through the Parcel constructor,
   * so the rebuilt object has no ETime.
   */
  public static final Parcelable.Creator<SignInCheckBean> CREATOR = new Parcelable.Creator<SignInCheckBean>() {
    @Override
    public SignInCheckBean createFromParcel(Parcel in) {
      return new SignInCheckBean(in);
    }

    @Override
    public SignInCheckBean[] newArray(int size) {
      return new SignInCheckBean[size];
    }
  };
}
