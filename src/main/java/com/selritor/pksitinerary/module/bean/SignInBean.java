/*
 * Carries a status flag and an error message and copies them through Android parcels. The flag is
 * written as one byte before the message, and the Parcel constructor reads them back in that same
 * order.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInBean implements Parcelable {
  private boolean Status;
  private String ErrorMsg;

  public boolean isStatus() {
    return Status;
  }

  public void setStatus(boolean status) {
    Status = status;
  }

  public String getErrorMsg() {
    return ErrorMsg;
  }

  public void setErrorMsg(String errorMsg) {
    ErrorMsg = errorMsg;
  }


  /**
   * This protected Parcel constructor is the only constructor, so code outside this package that
   * doesn't subclass it has to go through CREATOR.
   */
  protected SignInBean(Parcel in) {
    // Any nonzero byte becomes true, which matches the 1 or 0 that writeToParcel writes.
    Status = in.readByte() != 0;
    ErrorMsg = in.readString();
  }

  public static final Creator<SignInBean> CREATOR = new Creator<SignInBean>() {
    @Override
    public SignInBean createFromParcel(Parcel in) {
      return new SignInBean(in);
    }

    @Override
    public SignInBean[] newArray(int size) {
      return new SignInBean[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte((byte) (Status ? 1 : 0));
    dest.writeString(ErrorMsg);
  }
}
