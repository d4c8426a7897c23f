/*
 * Holds one record of five values (an int SN, three strings and a boolean) and offers it both to a
 * list adapter and to Android parcels. layoutType always returns the adapter_quetestrecord layout
 * id. writeToParcel and the Parcel constructor move the fields in one shared order, and CREATOR
 * relies on that order to rebuild the object.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class QueTestRecordBean implements ITypeVH, Parcelable {


  public static final int QUE_TEST_RECORD = R.layout.adapter_quetestrecord;

  private int SN;
  private String Question;
  private String Anser;
  private String TAnser;
  private boolean Correct;

  @Override
  public String toString() {
    return "QueTestRecordBean{" +
            "SN=" + SN +
            ", Question='" + Question + '\'' +
            ", Anser='" + Anser + '\'' +
            ", TAnser='" + TAnser + '\'' +
            ", Correct" + Correct +
            '}';
  }

  public int getSN() {
    return SN;
  }

  public void setSN(int SN) {
    this.SN = SN;
  }

  public String getQuestion() {
    return Question;
  }

  public void setQuestion(String Question) {
    this.Question = Question;
  }

  public String getAnser() {
    return Anser;
  }

  public void setAnser(String Anser) {
    this.Anser = Anser;
  }

  public String getTAnser() {
    return TAnser;
  }

  public void setTAnser(String TAnser) {
    this.TAnser = TAnser;
  }

  public boolean isCorrect() {
    return Correct;
  }

  public void setCorrect(boolean Correct) {
    this.Correct = Correct;
  }

  @Override
  public int layoutType() {
    return QUE_TEST_RECORD;
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them, with Correct before TAnser.
   * Reordering either method alone shifts every later read onto the wrong value.
   */
  protected QueTestRecordBean(Parcel in) {
    SN = in.readInt();
    Question = in.readString();
    Anser = in.readString();
    Correct = in.readByte() != 0;
    TAnser = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(SN);
    dest.writeString(Question);
    dest.writeString(Anser);
    // The flag travels as one byte, 1 for true and 0 for false, and the constructor turns any
    // nonzero byte back into true.
    dest.writeByte((byte) (Correct ? 1 : 0));
    dest.writeString(TAnser);
  }

  public static final Parcelable.Creator<QueTestRecordBean> CREATOR = new Parcelable.Creator<QueTestRecordBean>() {
    @Override
    public QueTestRecordBean createFromParcel(Parcel in) {
      return new QueTestRecordBean(in);
    }

    @Override
    public QueTestRecordBean[] newArray(int size) {
      return new QueTestRecordBean[size];
    }
  };
}
