/*
 * Carries thirteen values for one list entry and serializes them through an Android Parcel:
 * strings, ints, a boolean RpcAns and a double TScore. The Parcel constructor, called by
 * CREATOR.createFromParcel, reads the fields back in the exact order writeToParcel writes them,
 * with QNo first and STime last. Inserting or moving a field in only one of the two methods shifts
 * every later read. layoutType reports the adapter_course_quest layout id through ITypeVH, and the
 * class constant holds the same id.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class CourseQueBean implements ITypeVH, Parcelable {
    /**
     * QNo : string
     * Subject : string
     * Date : string
     * EDate : string
     * Mins : 0
     * RpcAns : true
     * SupName : string
     * SNo : 0
     * TScore : 0.00
     * PCS : 0
     * AnsType : 0
     * ECode : 0
     * STime : string
     */

    private String QNo;
    private String Subject;
    private String Date;
    private String EDate;
    private int Mins;
    private boolean RpcAns;
    private String SupName;
    private int SNo;
    /**
     * Kept as a double and moved with writeDouble and readDouble, so a fractional score such as
     * 87.5 survives the Parcel round trip unchanged.
     */
    private double TScore;
    private int PCS;
    private int AnsType;
    private int ECode;
    private String STime;

    /**
     * Equal to the id layoutType returns; keep the two in step.
     */
    public static final int COURSE_QUEST_HISTORY_LAYOUT = R.layout.adapter_course_quest;

    /**
     * Reads with the same type sequence that writeToParcel uses: four strings, an int, a byte, a
     * string, an int, a double, three ints, then a string. Reading an int where the double was
     * written would misalign every field after it.
     */
    protected CourseQueBean(Parcel in) {
        QNo = in.readString();
        Subject = in.readString();
        Date = in.readString();
        EDate = in.readString();
        Mins = in.readInt();
        // The byte written as 1 or 0 becomes a boolean, and any nonzero byte is taken as true.
        RpcAns = in.readByte() != 0;
        SupName = in.readString();
        SNo = in.readInt();
        TScore = in.readDouble();
        PCS = in.readInt();
        AnsType = in.readInt();
        ECode = in.readInt();
        STime = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild instances from a Parcel through the protected constructor.
     * newArray returns an array of the requested size whose slots are all null.
     */
    public static final Creator<CourseQueBean> CREATOR = new Creator<CourseQueBean>() {
        @Override
        public CourseQueBean createFromParcel(Parcel in) {
            return new CourseQueBean(in);
        }

        @Override
        public CourseQueBean[] newArray(int size) {
            return new CourseQueBean[size];
        }
    };

    public String getQNo() {
        return QNo;
    }

    public void setQNo(String QNo) {
        this.QNo = QNo;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getEDate() {
        return EDate;
    }

    public void setEDate(String EDate) {
        this.EDate = EDate;
    }

    public int getMins() {
        return Mins;
    }

    public void setMins(int Mins) {
        this.Mins = Mins;
    }

    public boolean isRpcAns() {
        return RpcAns;
    }

    public void setRpcAns(boolean RpcAns) {
        this.RpcAns = RpcAns;
    }

    public String getSupName() {
        return SupName;
    }

    public void setSupName(String SupName) {
        this.SupName = SupName;
    }

    public int getSNo() {
        return SNo;
    }

    public void setSNo(int SNo) {
        this.SNo = SNo;
    }

    public double getTScore() {
        return TScore;
    }

    public void setTScore(double Score) {
        this.TScore = Score;
    }

    public int getPCS() {
        return PCS;
    }

    public void setPCS(int PCS) {
        this.PCS = PCS;
    }

    public int getAnsType() {
        return AnsType;
    }

    public void setAnsType(int AnsType) {
        this.AnsType = AnsType;
    }

    /**
     * Accessors for the ECode field, under the names getEcode and setEcode.
     */
    public int getEcode() {
        return ECode;
    }

    public void setEcode(int ECode) {
        this.ECode = ECode;
    }

    /**
     * Accessors for the STime field, under the names getStime and setStime.
     */
    public String getStime() {
        return STime;
    }

    public void setStime(String STime) {
        this.STime = STime;
    }

    @Override
    public String toString() {
        return "CourseQueBean{" +
                "QNo='" + QNo + '\'' +
                ", Subject='" + Subject + '\'' +
                ", Date='" + Date + '\'' +
                ", EDate='" + EDate + '\'' +
                ", Mins=" + Mins +
                ", RpcAns=" + RpcAns +
                ", SupName='" + SupName + '\'' +
                ", SNo=" + SNo +
                ", TScore=" + TScore +
                ", PCS=" + PCS +
                ", AnsType=" + AnsType +
                ", ECode=" + ECode +
                ", STime='" + STime + '\'' +
                '}';
    }

    /**
     * Returns zero since nothing written is a file descriptor; every field is a primitive or a
     * string.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract with the Parcel constructor, so any added, removed or moved field
     * must be edited in both places at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(QNo);
        dest.writeString(Subject);
        dest.writeString(Date);
        dest.writeString(EDate);
        dest.writeInt(Mins);
        dest.writeByte((byte) (RpcAns ? 1 : 0));
        dest.writeString(SupName);
        dest.writeInt(SNo);
        dest.writeDouble(TScore);
        dest.writeInt(PCS);
        dest.writeInt(AnsType);
        dest.writeInt(ECode);
        dest.writeString(STime);
    }

    @Override
    public int layoutType() {
        return R.layout.adapter_course_quest;
    }
}
