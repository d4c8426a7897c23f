/*
 * Represents one customer record as a list row and as a Parcelable. layoutType reads the Type
 * field to pick one of two row layouts, so the same class can fill a content list and a choice
 * list. The Parcel constructor and writeToParcel mirror each other across twenty-four fields that
 * mix ints, strings, doubles and booleans stored as bytes, and CREATOR rebuilds instances from
 * that stream. Everything else is getters, setters and a debug string.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class CusPaperBean implements ITypeVH, Parcelable {

    public static final int CUS_PAPER_LAYOUT = R.layout.adapter_cus_paper;//CUSTOMER　內容
    public static final int CUS_CHOOSE_LAYOUT = R.layout.adapter_cus_choose;//CUSTOMER　內容
    /**
     * Type is the only field layoutType looks at; the value 6 selects the choice layout.
     */
    private int Type, MCCode, Man_Code; //查詢CUSTOMER
    private String CusName, Sex, Birthday, TEL, Mobile,
            Mail, Address;
    private int Marriage;//婚姻
    private String Job, Remark;
    private boolean Edit;
    private String FilesLink;
    private int OD;
    private int Code;  //公司代碼
    private boolean Status;//新增or修改是否成功
    private int ErrorType;
    private String ErrorStr;

    private int Ins;//成保書
    /**
     * MFYP and MPCS go through writeDouble and readDouble, so their full double value survives a
     * Parcel round trip.
     */
    private double MFYP;//預計首年保費
    private int MYP;//預計年繳期別
    private double MPCS;//預計彙繳比數

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The booleans Edit and
     * Status are the 14th and 18th values, each one byte, and the doubles MFYP and MPCS are the
     * 22nd and 24th. A field inserted on one side only makes each later field receive its
     * neighbour's value.
     */
    protected CusPaperBean(Parcel in) {
        Type = in.readInt();
        MCCode = in.readInt();
        Man_Code = in.readInt();
        CusName = in.readString();
        Sex = in.readString();
        Birthday = in.readString();
        TEL = in.readString();
        Mobile = in.readString();
        Mail = in.readString();
        Address = in.readString();
        Marriage = in.readInt();
        Job = in.readString();
        Remark = in.readString();
        // Any nonzero byte counts as true; writeToParcel only writes 1 or 0.
        Edit = in.readByte() != 0;
        FilesLink = in.readString();
        OD = in.readInt();
        Code = in.readInt();
        Status = in.readByte() != 0;
        ErrorType = in.readInt();
        ErrorStr = in.readString();
        Ins = in.readInt();
        MFYP = in.readDouble();
        MYP = in.readInt();
        MPCS = in.readDouble();
    }

    /**
     * Type 6 gives CUS_CHOOSE_LAYOUT; every other value, for example 0 or 3, gives
     * CUS_PAPER_LAYOUT.
     */
    @Override
    public int layoutType() {
        if (getType() == 6) return CUS_CHOOSE_LAYOUT;
        else return CUS_PAPER_LAYOUT;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Type);
        dest.writeInt(MCCode);
        dest.writeInt(Man_Code);
        dest.writeString(CusName);
        dest.writeString(Sex);
        dest.writeString(Birthday);
        dest.writeString(TEL);
        dest.writeString(Mobile);
        dest.writeString(Mail);
        dest.writeString(Address);
        dest.writeInt(Marriage);
        dest.writeString(Job);
        dest.writeString(Remark);
        // Booleans are written as one byte, 1 or 0, matching the readByte != 0 tests in the
        // constructor.
        dest.writeByte((byte) (Edit ? 1 : 0));
        dest.writeString(FilesLink);
        dest.writeInt(OD);
        dest.writeInt(Code);
        dest.writeByte((byte) (Status ? 1 : 0));
        dest.writeInt(ErrorType);
        dest.writeString(ErrorStr);
        dest.writeInt(Ins);
        dest.writeDouble(MFYP);
        dest.writeInt(MYP);
        dest.writeDouble(MPCS);
    }

    /**
     * Parcelable needs this public static CREATOR. createFromParcel delegates to the protected
     * Parcel constructor, which is the class's only constructor, and newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<CusPaperBean> CREATOR = new Creator<CusPaperBean>() {
        @Override
        public CusPaperBean createFromParcel(Parcel in) {
            return new CusPaperBean(in);
        }

        @Override
        public CusPaperBean[] newArray(int size) {
            return new CusPaperBean[size];
        }
    };

    @Override
    public String toString() {
        // Debug text listing all twenty-four fields. Strings are wrapped in single quotes, and the
        // doubles print in Java's default double format.
        return "CusPaperBean{" +
                "Type=" + Type +
                ", MCCode=" + MCCode +
                ", Man_Code=" + Man_Code +
                ", CusName='" + CusName + '\'' +
                ", Sex='" + Sex + '\'' +
                ", Birthday='" + Birthday + '\'' +
                ", TEL='" + TEL + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Mail='" + Mail + '\'' +
                ", Address='" + Address + '\'' +
                ", Marriage=" + Marriage +
                ", Job='" + Job + '\'' +
                ", Remark='" + Remark + '\'' +
                ", Edit=" + Edit +
                ", FilesLink='" + FilesLink + '\'' +
                ", OD=" + OD +
                ", Code=" + Code +
                ", Status=" + Status +
                ", ErrorType=" + ErrorType +
                ", ErrorStr='" + ErrorStr + '\'' +
                ", Ins=" + Ins +
                ", MFYP=" + MFYP +
                ", MYP=" + MYP +
                ", MPCS=" + MPCS +
                '}';
    }

    public int getType() {
        return Type;
    }

    /**
     * Setting Type to 6, or from 6 to anything else, changes the layout id that layoutType returns
     * for this object.
     */
    public void setType(int type) {
        Type = type;
    }

    public int getMCCode() {
        return MCCode;
    }

    public void setMCCode(int MCCode) {
        this.MCCode = MCCode;
    }

    public int getMan_Code() {
        return Man_Code;
    }

    public void setMan_Code(int man_Code) {
        Man_Code = man_Code;
    }

    public String getCusName() {
        return CusName;
    }

    public void setCusName(String cusName) {
        CusName = cusName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getTEL() {
        return TEL;
    }

    public void setTEL(String TEL) {
        this.TEL = TEL;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getMail() {
        return Mail;
    }

    public void setMail(String mail) {
        Mail = mail;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getMarriage() {
        return Marriage;
    }

    public void setMarriage(int marriage) {
        Marriage = marriage;
    }

    public String getJob() {
        return Job;
    }

    public void setJob(String job) {
        Job = job;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public boolean isEdit() {
        return Edit;
    }

    public void setEdit(boolean edit) {
        Edit = edit;
    }

    public String getFilesLink() {
        return FilesLink;
    }

    public void setFilesLink(String filesLink) {
        FilesLink = filesLink;
    }

    public int getOD() {
        return OD;
    }

    public void setOD(int OD) {
        this.OD = OD;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public void setErrorType(int errorType) {
        ErrorType = errorType;
    }

    public String getErrorStr() {
        return ErrorStr;
    }

    public void setErrorStr(String errorStr) {
        ErrorStr = errorStr;
    }

    public int getIns() {
        return Ins;
    }

    public void setIns(int ins) {
        Ins = ins;
    }

    public double getMFYP() {
        return MFYP;
    }

    public void setMFYP(double MFYP) {
        this.MFYP = MFYP;
    }

    public int getMYP() {
        return MYP;
    }

    public void setMYP(int MYP) {
        this.MYP = MYP;
    }

    public double getMPCS() {
        return MPCS;
    }

    public void setMPCS(double MPCS) {
        this.MPCS = MPCS;
    }
}
