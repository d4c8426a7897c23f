/*
 * Holds one course entry: Type and VType codes, item and file strings, VDCode, date, subject,
 * content, VDMan, view counts and times, a question count, a picture string, and a status with an
 * error type and message. As an ITypeVH item it chooses between a list layout and a content layout
 * from Type. As a Parcelable it moves all seventeen fields through a Parcel in one fixed order.
 * That order follows toString up to ErrorMsg and then adds ViewMin, Question and ViewTime.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class CourseBean implements ITypeVH, Parcelable {

    /**
     * layoutType returns this only for Type 1; every other Type, including the default 0, gets
     * COURSE_CONT_LAYOUT.
     */
    public final static int COURSE_LAYOUT = R.layout.adapter_course_list;
    public final static int COURSE_CONT_LAYOUT = R.layout.adapter_course_cont;
    private int Type;
    private int VType;
    private String Item;
    private String Files;
    private int VDCode;
    private String Date;
    private String Subject;
    private String Content;
    private String VDMan;
    private int ViewCnt;
    private int ViewMin;
    private int Question;
    /**
     * Parceled last, after Question; toString leaves it out.
     */
    private int ViewTime;

    private String Pic;
    private boolean Status;
    private int ErrorType;
    private String ErrorMsg;

    @Override
    public String toString() {
        return "CourseBean{" +
                "Type=" + Type +
                ", VType=" + VType +
                ", Item='" + Item + '\'' +
                ", Files='" + Files + '\'' +
                ", VDCode=" + VDCode +
                ", Date='" + Date + '\'' +
                ", Subject='" + Subject + '\'' +
                ", Content='" + Content + '\'' +
                ", VDMan='" + VDMan + '\'' +
                ", ViewCnt=" + ViewCnt +
                ", Pic='" + Pic + '\'' +
                ", Status=" + Status +
                ", ErrorType=" + ErrorType +
                ", ErrorMsg='" + ErrorMsg + '\'' +
                ", ViewMin='" + ViewMin + '\'' +
                ", Question='" + Question + '\'' +
                '}';
    }

    @Override
    public int layoutType() {
        if (getType() == 1)
            return COURSE_LAYOUT;
        else
            return COURSE_CONT_LAYOUT;
    }

    public String getContent() {
        return Content;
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

    public String getFiles() {
        return Files;
    }

    public String getItem() {
        return Item;
    }

    public String getPic() {
        return Pic;
    }

    public int getQuestion() {
        return Question;
    }

    public String getSubject() {
        return Subject;
    }

    public int getType() {
        return Type;
    }

    public int getVDCode() {
        return VDCode;
    }

    public String getVDMan() {
        return VDMan;
    }

    public int getVType() {
        return VType;
    }

    public int getViewCnt() {
        return ViewCnt;
    }

    public int getViewMin() {
        return ViewMin;
    }

    public int getViewTime() {
        return ViewTime;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setContent(String content) {
        Content = content;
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

    public void setFiles(String files) {
        Files = files;
    }

    public void setItem(String item) {
        Item = item;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public void setQuestion(int question) {
        Question = question;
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

    public void setVDCode(int VDCode) {
        this.VDCode = VDCode;
    }

    public void setVDMan(String VDMan) {
        this.VDMan = VDMan;
    }

    public void setVType(int VType) {
        this.VType = VType;
    }

    public void setViewCnt(int viewCnt) {
        ViewCnt = viewCnt;
    }

    public void setViewMin(int viewMin) {
        ViewMin = viewMin;
    }

    public void setViewTime(int viewTime) {
        ViewTime = viewTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Type);
        dest.writeInt(this.VType);
        dest.writeString(this.Item);
        dest.writeString(this.Files);
        dest.writeInt(this.VDCode);
        dest.writeString(this.Date);
        dest.writeString(this.Subject);
        dest.writeString(this.Content);
        dest.writeString(this.VDMan);
        dest.writeInt(this.ViewCnt);
        dest.writeString(this.Pic);
        // Status is a single byte, 1 for true and 0 for false; the reader treats any nonzero byte
        // as true.
        dest.writeByte(this.Status ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ErrorType);
        dest.writeString(this.ErrorMsg);
        dest.writeInt(this.ViewMin);
        dest.writeInt(this.Question);
        dest.writeInt(this.ViewTime);
    }

    /**
     * Sole constructor, so CourseBean has no no-argument constructor. Each read takes the next
     * value, so one skipped read shifts all later fields.
     */
    protected CourseBean(Parcel in) {
        this.Type = in.readInt();
        this.VType = in.readInt();
        this.Item = in.readString();
        this.Files = in.readString();
        this.VDCode = in.readInt();
        this.Date = in.readString();
        this.Subject = in.readString();
        this.Content = in.readString();
        this.VDMan = in.readString();
        this.ViewCnt = in.readInt();
        this.Pic = in.readString();
        this.Status = in.readByte() != 0;
        this.ErrorType = in.readInt();
        this.ErrorMsg = in.readString();
        this.ViewMin = in.readInt();
        this.Question = in.readInt();
        this.ViewTime = in.readInt();
    }

    /**
     * Android reads this static field by name to unparcel a CourseBean, and newArray yields an
     * array whose slots start null.
     */
    public static final Parcelable.Creator<CourseBean> CREATOR = new Parcelable.Creator<CourseBean>() {
        @Override
        public CourseBean createFromParcel(Parcel source) {
            return new CourseBean(source);
        }

        @Override
        public CourseBean[] newArray(int size) {
            return new CourseBean[size];
        }
    };
}
