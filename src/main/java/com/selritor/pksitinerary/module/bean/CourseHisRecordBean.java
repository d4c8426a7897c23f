/*
 * Holds one record of five values, an int SN, three strings and a boolean Correct, and copies it
 * into and out of an Android Parcel. writeToParcel and the Parcel constructor, reached through
 * CREATOR, must visit the fields in the same order: SN, Question, Anser, Correct, TAnser. If the
 * two orders differ, every later value is read into the wrong field. layoutType gives the
 * adapter_course_his_record layout id for the ITypeVH contract.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class CourseHisRecordBean implements ITypeVH, Parcelable {
    /**
     * SN : 0
     * Question : string
     * Anser : string
     * Correct : true
     * TAnser : string
     */

    private int SN;
    private String Question;
    private String Anser;
    private boolean Correct;
    private String TAnser;

    /**
     * Holds the same layout id that layoutType returns, so both must be changed together to stay
     * equal.
     */
    public static final int COURSE_HISTORY_RECORD = R.layout.adapter_course_his_record;

    /**
     * This is the only constructor shown, and it rebuilds the record from a Parcel. It reads an
     * int, two strings, a byte and a string, in exactly the sequence writeToParcel writes them.
     */
    protected CourseHisRecordBean(Parcel in) {
        SN = in.readInt();
        Question = in.readString();
        Anser = in.readString();
        // The boolean travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        Correct = in.readByte() != 0;
        TAnser = in.readString();
    }

    public static final Creator<CourseHisRecordBean> CREATOR = new Creator<CourseHisRecordBean>() {
        @Override
        public CourseHisRecordBean createFromParcel(Parcel in) {
            return new CourseHisRecordBean(in);
        }

        @Override
        public CourseHisRecordBean[] newArray(int size) {
            return new CourseHisRecordBean[size];
        }
    };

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

    public boolean isCorrect() {
        return Correct;
    }

    public void setCorrect(boolean Correct) {
        this.Correct = Correct;
    }

    public String getTAnser() {
        return TAnser;
    }

    public void setTAnser(String TAnser) {
        this.TAnser = TAnser;
    }

    @Override
    public String toString() {
        return "CourseHisRecordBean{" +
                "SN=" + SN +
                ", Question='" + Question + '\'' +
                ", Anser='" + Anser + '\'' +
                ", Correct=" + Correct +
                ", TAnser='" + TAnser + '\'' +
                '}';
    }

    @Override
    public int layoutType() {
        return R.layout.adapter_course_his_record;
    }

    /**
     * Returns zero because the fields written are only an int, strings and a byte, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SN);
        dest.writeString(Question);
        dest.writeString(Anser);
        dest.writeByte((byte) (Correct ? 1 : 0));
        dest.writeString(TAnser);
    }
}
