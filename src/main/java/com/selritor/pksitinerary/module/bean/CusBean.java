/*
 * Holds one record of twenty-four values, made up of ints, strings, two booleans and two doubles,
 * and serializes it through an Android Parcel. The Parcel constructor used by CREATOR and
 * writeToParcel share their own order, which is not the field declaration order. In that order
 * Status, ErrorType and ErrorStr come right after Code, and Ins, MFYP, MYP and MPCS come last.
 * layoutType picks one of two layout ids from the Type value, so the layout depends on each
 * record's Type.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class CusBean implements ITypeVH, Parcelable {
    /**
     * Type : 0
     * MCCode : 0
     * Man_Code : 0
     * CusName : string
     * Sex : string
     * Birthday : string
     * TEL : string
     * Mobile : string
     * Mail : string
     * Address : string
     * Marriage : 0
     * Job : string
     * Remark : string
     * Edit : true
     * FilesLink : string
     * OD : 0
     * Code : 0
     * Ins : 0
     * MFYP : 0.00
     * MYP : 0
     * MPCS : 0.00
     * Status : true
     * ErrorType : 0
     * ErrorStr : string
     */

    private int Type;
    private int MCCode;
    private int Man_Code;
    private String CusName;
    private String Sex;
    private String Birthday;
    private String TEL;
    private String Mobile;
    private String Mail;
    private String Address;
    private int Marriage;
    private String Job;
    private String Remark;
    private boolean Edit;
    private String FilesLink;
    private int OD;
    private int Code;
    private int Ins;
    /**
     * MFYP and MPCS are doubles while MYP between them is an int. Each Parcel call must use
     * readDouble or readInt to match its field, or the reads after it misalign.
     */
    private double MFYP;
    private int MYP;
    private double MPCS;
    private boolean Status;
    private int ErrorType;
    private String ErrorStr;

    /**
     * These are the two layout ids that layoutType chooses between. It returns CUS_CHOOSE_LAYOUT
     * when Type is 6 and CUS_LAYOUT for every other value.
     */
    public static final int CUS_LAYOUT = R.layout.adapter_cus;
    public static final int CUS_CHOOSE_LAYOUT = R.layout.adapter_cus_choose;

    /**
     * Reads in the same sequence that writeToParcel writes, not in declaration order. Adding a
     * field means inserting its read and its write at the same position in both methods, for
     * example after MPCS at the end of each.
     */
    protected CusBean(Parcel in) {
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
        // Edit arrives as a byte, and any nonzero value becomes true.
        Edit = in.readByte() != 0;
        FilesLink = in.readString();
        OD = in.readInt();
        Code = in.readInt();
        // Status is read here, right after Code, rather than where it is declared, because
        // writeToParcel writes it at this point.
        Status = in.readByte() != 0;
        ErrorType = in.readInt();
        ErrorStr = in.readString();
        // Ins, MFYP, MYP and MPCS are read last, matching their place at the end of writeToParcel.
        Ins = in.readInt();
        MFYP = in.readDouble();
        MYP = in.readInt();
        MPCS = in.readDouble();
    }

    /**
     * CREATOR lets Android rebuild a CusBean from a Parcel through the protected constructor.
     * newArray returns an array of nulls of the given size.
     */
    public static final Creator<CusBean> CREATOR = new Creator<CusBean>() {
        @Override
        public CusBean createFromParcel(Parcel in) {
            return new CusBean(in);
        }

        @Override
        public CusBean[] newArray(int size) {
            return new CusBean[size];
        }
    };

    public int getType() {
        return Type;
    }

    /**
     * Changing Type can change the layout id layoutType reports, since the value 6 selects a
     * different layout.
     */
    public void setType(int Type) {
        this.Type = Type;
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

    public void setMan_Code(int Man_Code) {
        this.Man_Code = Man_Code;
    }

    public String getCusName() {
        return CusName;
    }

    public void setCusName(String CusName) {
        this.CusName = CusName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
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

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getMail() {
        return Mail;
    }

    public void setMail(String Mail) {
        this.Mail = Mail;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public int getMarriage() {
        return Marriage;
    }

    public void setMarriage(int Marriage) {
        this.Marriage = Marriage;
    }

    public String getJob() {
        return Job;
    }

    public void setJob(String Job) {
        this.Job = Job;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public boolean isEdit() {
        return Edit;
    }

    public void setEdit(boolean Edit) {
        this.Edit = Edit;
    }

    public String getFilesLink() {
        return FilesLink;
    }

    public void setFilesLink(String FilesLink) {
        this.FilesLink = FilesLink;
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

    public void setCode(int Code) {
        this.Code = Code;
    }

    public int getIns() {
        return Ins;
    }

    public void setIns(int Ins) {
        this.Ins = Ins;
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

    /**
     * Prints the fields in declaration order, which differs from the order the Parcel methods use.
     */
    @Override
    public String toString() {
        return "CusBean{" +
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
                ", Ins=" + Ins +
                ", MFYP=" + MFYP +
                ", MYP=" + MYP +
                ", MPCS=" + MPCS +
                ", Status=" + Status +
                ", ErrorType=" + ErrorType +
                ", ErrorStr='" + ErrorStr + '\'' +
                '}';
    }

    /**
     * Chooses the layout from Type alone; no other field affects the result.
     */
    @Override
    public int layoutType() {
        // For example, Type 6 gives CUS_CHOOSE_LAYOUT, while Type 0, or any value other than 6,
        // falls through to CUS_LAYOUT.
        if (getType() == 6) {
            return CUS_CHOOSE_LAYOUT;
        }
        return CUS_LAYOUT;
    }

    /**
     * Returns zero because nothing written is a file descriptor; every field is a primitive or a
     * string.
     */
    @Override
    public int describeContents() {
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
        // Edit is written as a single byte, 1 for true and 0 for false, and the constructor turns
        // it back with a nonzero test.
        dest.writeByte((byte) (Edit ? 1 : 0));
        dest.writeString(FilesLink);
        dest.writeInt(OD);
        dest.writeInt(Code);
        // Status is written here, after Code, which is the position where the constructor reads
        // it.
        dest.writeByte((byte) (Status ? 1 : 0));
        dest.writeInt(ErrorType);
        dest.writeString(ErrorStr);
        // The last four values, Ins, MFYP, MYP and MPCS, are written as int, double, int, double.
        // The constructor reads them with the same types at the end.
        dest.writeInt(Ins);
        dest.writeDouble(MFYP);
        dest.writeInt(MYP);
        dest.writeDouble(MPCS);
    }
}
