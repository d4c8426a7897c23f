/*
 * Holds one contact entry: Type, OACode, subject, content, date, a finish flag, name, creator, and
 * a status with an error type and message. As an ITypeVH item it picks one of two layouts from
 * Type. As a Parcelable it writes and reads its eleven fields in one shared order, which differs
 * from the declaration order. Booleans travel as single bytes.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class ContactBean implements ITypeVH, Parcelable {

    /**
     * layoutType picks this layout when Type is exactly 1; CONTACT_CONT_LAYOUT below covers every
     * other value.
     */
    public final static int CONTACT_LAYOUT = R.layout.adapter_contact;
    public final static int CONTACT_CONT_LAYOUT = R.layout.adapter_contact_cont;
    /**
     * Drives layoutType; the default 0 selects CONTACT_CONT_LAYOUT.
     */
    private int Type;
    private int OACode;
    private String Subject;
    private String Content;
    private String Date;
    private boolean Finish;
    private String Name;
    private String CreateUser;
    private boolean Status;
    private int ErrorType;
    private String ErrorMsg;

    @Override
    public String toString() {
        return "ContactBean{" +
                "Type=" + Type +
                ", OACode=" + OACode +
                ", Subject='" + Subject + '\'' +
                ", Content='" + Content + '\'' +
                ", Date='" + Date + '\'' +
                ", Finish=" + Finish +
                ", Name='" + Name + '\'' +
                ", CreateUser='" + CreateUser + '\'' +
                ", Status=" + Status +
                ", ErrorType=" + ErrorType +
                ", ErrorMsg='" + ErrorMsg + '\'' +
                '}';
    }

    @Override
    public int layoutType() {
        // Only Type 1 yields CONTACT_LAYOUT, and 0, 2 or a negative value all fall to
        // CONTACT_CONT_LAYOUT. A new type number therefore needs a branch here to get a layout of
        // its own.
        if (getType() == 1)
            return CONTACT_LAYOUT;
        else
            return CONTACT_CONT_LAYOUT;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public String getDate() {
        return Date;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public String getName() {
        return Name;
    }

    public int getOACode() {
        return OACode;
    }

    public String getSubject() {
        return Subject;
    }

    public int getType() {
        return Type;
    }

    public boolean isFinish() {
        return Finish;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    public void setErrorType(int errorType) {
        ErrorType = errorType;
    }

    public void setFinish(boolean finish) {
        Finish = finish;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOACode(int OACode) {
        this.OACode = OACode;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public void setType(int type) {
        Type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Type);
        dest.writeInt(this.OACode);
        dest.writeString(this.Subject);
        dest.writeString(this.Content);
        dest.writeString(this.Date);
        // True is written as byte 1 and false as byte 0; the constructor turns each byte back with
        // != 0, so any nonzero byte reads as true.
        dest.writeByte(this.Finish ? (byte) 1 : (byte) 0);
        dest.writeString(this.Name);
        dest.writeByte(this.Status ? (byte) 1 : (byte) 0);
        dest.writeString(this.CreateUser);
        dest.writeInt(this.ErrorType);
        dest.writeString(this.ErrorMsg);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them. Reading CreateUser before Status,
     * for example, would misread that value and every later one.
     */
    protected ContactBean(Parcel in) {
        this.Type = in.readInt();
        this.OACode = in.readInt();
        this.Subject = in.readString();
        this.Content = in.readString();
        this.Date = in.readString();
        this.Finish = in.readByte() != 0;
        this.Name = in.readString();
        this.Status = in.readByte() != 0;
        this.CreateUser = in.readString();
        this.ErrorType = in.readInt();
        this.ErrorMsg = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild a ContactBean from a Parcel and to
     * create typed arrays.
     */
    public static final Parcelable.Creator<ContactBean> CREATOR = new Parcelable.Creator<ContactBean>() {
        @Override
        public ContactBean createFromParcel(Parcel source) {
            return new ContactBean(source);
        }

        @Override
        public ContactBean[] newArray(int size) {
            return new ContactBean[size];
        }
    };
}
