/*
 * Holds a status flag, an int error type and an error string, with plain accessors and a debug
 * toString. Unlike the other beans here, it has no Parcelable support and no layout id.
 */
package com.selritor.pksitinerary.module.bean;

public class StatusBean {

  private boolean Status;
  private int ErrorType;
  private String ErrorStr;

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

  public String getErrorStr() {
    return ErrorStr;
  }

  public void setErrorStr(String ErrorStr) {
    this.ErrorStr = ErrorStr;
  }

  @Override
  public String toString() {
    return "StatusBean{" +
            "Status=" + Status +
            ", ErrorType=" + ErrorType +
            ", ErrorStr='" + ErrorStr + '\'' +
            '}';
  }
}
