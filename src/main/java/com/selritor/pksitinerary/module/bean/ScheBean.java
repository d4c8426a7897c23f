/*
 * Holds one record of six ints (Type, MSCode, MSType, Man_Code, CusCode, ErrorType), eight strings
 * and a boolean Status. It offers them both to a list adapter and to Android parcels. The layout
 * depends on Type: layoutType picks adapter_sche when Type is 1 and adapter_bir_com for every
 * other value. writeToParcel and the Parcel constructor share one field order, and CREATOR relies
 * on it to rebuild the object.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class ScheBean implements ITypeVH, Parcelable {
  /**
   * Both layout ids are constants. Which one an object reports is decided each time layoutType
   * runs, from its current Type.
   */
  public static final int SCHE_LAYOUT = R.layout.adapter_sche;
  public static final int BIR_LAYOUT = R.layout.adapter_bir_com;

  /**
   * Type selects the layout. For example, 1 gives SCHE_LAYOUT, while 2, -1 or an unset 0 all give
   * BIR_LAYOUT. Because the choice is read at call time, calling setType after creation changes
   * the result of layoutType.
   */
  private int Type;
  private int MSCode;
  private int MSType;
  private int Man_Code;
  private int CusCode;
  private String CusName;
  private String Subject;
  private String Location;
  private String SDate;
  private String EDate;
  private String PoupDate;
  private String Remark;
  private boolean Status;
  private int ErrorType;
  private String ErrorMsg;

  @Override
  public String toString() {
    return "ScheBean{" +
            "Type=" + Type +
            ", MSCode=" + MSCode +
            ", MSType=" + MSType +
            ", Man_Code=" + Man_Code +
            ", CusCode=" + CusCode +
            ", CusName='" + CusName + '\'' +
            ", Subject='" + Subject + '\'' +
            ", Location='" + Location + '\'' +
            ", SDate='" + SDate + '\'' +
            ", EDate='" + EDate + '\'' +
            ", PoupDate='" + PoupDate + '\'' +
            ", Remark='" + Remark + '\'' +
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

  public int getMSCode() {
    return MSCode;
  }

  public void setMSCode(int MSCode) {
    this.MSCode = MSCode;
  }

  public int getMSType() {
    return MSType;
  }

  public void setMSType(int MSType) {
    this.MSType = MSType;
  }

  public int getMan_Code() {
    return Man_Code;
  }

  public void setMan_Code(int Man_Code) {
    this.Man_Code = Man_Code;
  }

  public int getCusCode() {
    return CusCode;
  }

  public void setCusCode(int CusCode) {
    this.CusCode = CusCode;
  }

  public String getCusName() {
    return CusName;
  }

  public void setCusName(String CusName) {
    this.CusName = CusName;
  }

  public String getSubject() {
    return Subject;
  }

  public void setSubject(String Subject) {
    this.Subject = Subject;
  }

  public String getLocation() {
    return Location;
  }

  public void setLocation(String Location) {
    this.Location = Location;
  }

  public String getSDate() {
    return SDate;
  }

  public void setSDate(String SDate) {
    this.SDate = SDate;
  }

  public String getEDate() {
    return EDate;
  }

  public void setEDate(String EDate) {
    this.EDate = EDate;
  }

  public String getPoupDate() {
    return PoupDate;
  }

  public void setPoupDate(String PoupDate) {
    this.PoupDate = PoupDate;
  }

  public String getRemark() {
    return Remark;
  }

  public void setRemark(String Remark) {
    this.Remark = Remark;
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

  /**
   * Type 1 uses the schedule layout, any other type the birthday layout.
   */
  @Override
  public int layoutType() {
    if (getType() == 1) {
      return SCHE_LAYOUT;
    } else {
      return BIR_LAYOUT;
    }
  }


  /**
   * Reads five ints, seven strings, one byte, one int and one string, in the same order
   * writeToParcel writes them. Type comes back first, so a rebuilt object picks the same layout as
   * its source.
   */
  protected ScheBean(Parcel in) {
    Type = in.readInt();
    MSCode = in.readInt();
    MSType = in.readInt();
    Man_Code = in.readInt();
    CusCode = in.readInt();
    CusName = in.readString();
    Subject = in.readString();
    Location = in.readString();
    SDate = in.readString();
    EDate = in.readString();
    PoupDate = in.readString();
    Remark = in.readString();
    // Any nonzero byte becomes true. writeToParcel writes 1 for true and 0 for false.
    Status = in.readByte() != 0;
    ErrorType = in.readInt();
    ErrorMsg = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(Type);
    dest.writeInt(MSCode);
    dest.writeInt(MSType);
    dest.writeInt(Man_Code);
    dest.writeInt(CusCode);
    dest.writeString(CusName);
    dest.writeString(Subject);
    dest.writeString(Location);
    dest.writeString(SDate);
    dest.writeString(EDate);
    dest.writeString(PoupDate);
    dest.writeString(Remark);
    dest.writeByte((byte) (Status ? 1 : 0));
    // ErrorType and ErrorMsg are written after Status, matching the last three reads in the
    // constructor.
    dest.writeInt(ErrorType);
    dest.writeString(ErrorMsg);
  }

  /**
   * Android calls createFromParcel to rebuild one ScheBean from a Parcel. It calls newArray for an
   * array of the given size, and each slot of that array starts as null.
   */
  public static final Parcelable.Creator<ScheBean> CREATOR = new Parcelable.Creator<ScheBean>() {
    @Override
    public ScheBean createFromParcel(Parcel in) {
      return new ScheBean(in);
    }

    @Override
    public ScheBean[] newArray(int size) {
      return new ScheBean[size];
    }
  };
}
