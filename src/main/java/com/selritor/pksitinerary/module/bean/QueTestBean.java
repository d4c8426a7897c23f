/*
 * Holds one test question, made of two int codes, the question text, an OP string, an Item string
 * and an ECode int, for a list row and for Parcel transfer. The five-argument constructor leaves
 * ECode at 0 until setECode is called. The Parcel constructor is public, so it can be called
 * directly as well as through CREATOR. It reads QCode, SN, Question, OP, Item and ECode in the
 * order writeToParcel writes them.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class QueTestBean implements ITypeVH, Parcelable {
    /**
     * Same id that layoutType returns.
     */
    public static final int QUE_TEST_LAYOUT = R.layout.adapter_quetest;
    private int QCode, SN, ECode;
    private String Question, OP, Item;

    /**
     * ECode is not a parameter, so it starts at the int default of 0.
     */
    public QueTestBean(int QCode, int SN, String Question, String OP, String Item) {
        this.QCode = QCode;
        this.SN = SN;
        this.Question = Question;
        this.OP = OP;
        this.Item = Item;
    }

    /**
     * Order must match writeToParcel: two ints, three strings, then ECode as the last int.
     */
    public QueTestBean(Parcel in) {
        QCode=in.readInt();
        SN=in.readInt();
        Question=in.readString();
        OP=in.readString();
        Item=in.readString();
        ECode=in.readInt();
    }

    /**
     * createFromParcel calls the Parcel constructor; newArray gives an array of the requested size
     * with every slot null.
     */
    public static final Creator<QueTestBean> CREATOR = new Creator<QueTestBean>() {
        @Override
        public QueTestBean createFromParcel(Parcel in) {
            return new QueTestBean(in);
        }

        @Override
        public QueTestBean[] newArray(int size) {
            return new QueTestBean[size];
        }
    };

    /**
     * Zero means the parceled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getECode() {
        return ECode;
    }

    public String getItem() {
        return Item;
    }

    public String getOP() {
        return OP;
    }

    public int getQCode() {
        return QCode;
    }

    public String getQuestion() {
        return Question;
    }

    public int getSN() {
        return SN;
    }

    public void setECode(int ECode) {
        this.ECode = ECode;
    }

    public void setItem(String item) {
        Item = item;
    }

    public void setOP(String OP) {
        this.OP = OP;
    }

    public void setQCode(int QCode) {
        this.QCode = QCode;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public void setSN(int SN) {
        this.SN = SN;
    }

    @Override
    public int layoutType() {
        return R.layout.adapter_quetest;
    }


    /**
     * Prints QCode, SN, Question, OP and Item, with the strings in single quotes, for example
     * QueTestBean{QCode=1, SN=2, Question='Q', OP='O', Item='I'}.
     */
    @Override
    public String toString() {
        return "QueTestBean{" +
                "QCode=" + QCode +
                ", SN=" + SN +
                ", Question='" + Question + '\'' +
                ", OP='" + OP + '\'' +
                ", Item='" + Item + '\'' +
                '}';
    }

    /**
     * ECode goes last, so the reader's final readInt receives it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(QCode);
        dest.writeInt(SN);
        dest.writeString(Question);
        dest.writeString(OP);
        dest.writeString(Item);
        dest.writeInt(ECode);
    }

}
