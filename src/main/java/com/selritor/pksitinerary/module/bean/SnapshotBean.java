/*
 * Holds a record of two ints (Rec_No, TP) and three strings (Pics, QKToken, MDF_Date) and gives a
 * list adapter the adapter_snapshot layout id. It also copies these fields through Android
 * parcels. writeToParcel and the Parcel constructor use the same order, the ints first and then
 * the strings, and CREATOR needs that order to rebuild the object.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class SnapshotBean implements ITypeVH, Parcelable {

  public static final int SNAPSHOT_LAYOUT = R.layout.adapter_snapshot;

  private int Rec_No;
  private int TP;
  private String Pics;
  private String QKToken;
  private String MDF_Date;

  @Override
  public String toString() {
    return "SnapshotBean{" +
            "Rec_No=" + Rec_No +
            ", TP=" + TP +
            ", Pics='" + Pics + '\'' +
            ", QKToken='" + QKToken + '\'' +
            ", MDF_Date='" + MDF_Date + '\'' +
            '}';
  }

  public int getRec_No() {
    return Rec_No;
  }

  public void setRec_No(int Rec_No) {
    this.Rec_No = Rec_No;
  }

  public int getTP() {
    return TP;
  }

  public void setTP(int TP) {
    this.TP = TP;
  }

  public String getPics() {
    return Pics;
  }

  public void setPics(String Pics) {
    this.Pics = Pics;
  }

  public String getQKToken() {
    return QKToken;
  }

  public void setQKToken(String QKToken) {
    this.QKToken = QKToken;
  }

  public String getMDF_Date() {
    return MDF_Date;
  }

  public void setMDF_Date(String MDF_Date) {
    this.MDF_Date = MDF_Date;
  }

  @Override
  public int layoutType() {
    return SNAPSHOT_LAYOUT;
  }

  /**
   * Reads the two ints and then the three strings, matching writeToParcel. If Pics and QKToken
   * were swapped in only one of the two methods, their values would quietly trade places. No error
   * would be raised, because both are strings.
   */
  protected SnapshotBean(Parcel in) {
    Rec_No = in.readInt();
    TP = in.readInt();
    Pics = in.readString();
    QKToken = in.readString();
    MDF_Date = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(Rec_No);
    dest.writeInt(TP);
    dest.writeString(Pics);
    dest.writeString(QKToken);
    dest.writeString(MDF_Date);
  }

  /**
   * Android calls createFromParcel to rebuild one SnapshotBean. It calls newArray to size an
   * array, and each slot of that array starts as null.
   */
  public static final Parcelable.Creator<SnapshotBean> CREATOR = new Parcelable.Creator<SnapshotBean>() {
    @Override
    public SnapshotBean createFromParcel(Parcel in) {
      return new SnapshotBean(in);
    }

    @Override
    public SnapshotBean[] newArray(int size) {
      return new SnapshotBean[size];
    }
  };
}
