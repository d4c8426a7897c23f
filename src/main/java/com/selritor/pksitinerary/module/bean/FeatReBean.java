/*
 * Holds one record that is shown either as a heading or as a content row, chosen by Type.
 * Alongside Type it carries a code, ranking, branch, group, name, title, three doubles, text, a
 * status and error fields, and it is sent between Android components as a Parcel. layoutType reads
 * Type through getType, so calling setType changes the layout reported afterwards. The Parcel
 * constructor and writeToParcel must handle their fields in the same order, and CREATOR links the
 * framework to that constructor.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class FeatReBean implements ITypeVH, Parcelable {

    /**
     * 说明类型
     */
    public static final int FEATRE_LAYOUT = R.layout.adapter_featre_type;
    /**
     * 说明内容
     */
    public static final int FEATRE_CONT_LAYOUT = R.layout.adapter_featre_cont;


    /**
     * Only Type 1 selects FEATRE_LAYOUT. Every other value selects FEATRE_CONT_LAYOUT, including 0
     * (the int default), 2 and negatives; for example, a record with Type 2 gets the content
     * layout.
     */
    @Override
    public int layoutType() {
        return getType() == 1 ? FEATRE_LAYOUT : FEATRE_CONT_LAYOUT;
    }

    /**
     * The read order is int, int, string, string, int, four strings, three doubles, string, int,
     * string, and writeToParcel follows the same sequence. Type is read first, so layoutType is
     * meaningful as soon as construction finishes.
     */
    protected FeatReBean(Parcel in) {
        Type = in.readInt();
        RCode = in.readInt();
        SItem = in.readString();
        Item = in.readString();
        Ranking = in.readInt();
        Branch = in.readString();
        Group = in.readString();
        Name = in.readString();
        Title = in.readString();
        SFYA = in.readDouble();
        TFYA = in.readDouble();
        Rate = in.readDouble();
        SContent = in.readString();
        ErrorType = in.readInt();
        ErrorMsg = in.readString();
    }

    /**
     * createFromParcel passes the Parcel to the protected constructor, and newArray returns a
     * null-filled array of the given length.
     */
    public static final Creator<FeatReBean> CREATOR = new Creator<FeatReBean>() {
        @Override
        public FeatReBean createFromParcel(Parcel in) {
            return new FeatReBean(in);
        }

        @Override
        public FeatReBean[] newArray(int size) {
            return new FeatReBean[size];
        }
    };

    /**
     * The only field layoutType consults; the value 1 is the one case that selects the heading
     * layout.
     */
    private int Type;

    private int RCode;

    private String SItem;

    private String Item;

    private int Ranking;

    private String Branch;

    private String Group;

    private String Name;

    private String Title;

    private double SFYA;

    private double TFYA;

    private double Rate;

    private String SContent;

    /**
     * A boxed Boolean, so it may be null. A caller that unboxes getStatus() into a boolean while
     * it is null gets a NullPointerException.
     */
    private Boolean Status;

    private int ErrorType;

    private String ErrorMsg;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getRCode() {
        return RCode;
    }

    public void setRCode(int RCode) {
        this.RCode = RCode;
    }

    public String getSItem() {
        return SItem;
    }

    public void setSItem(String SItem) {
        this.SItem = SItem;
    }

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        Item = item;
    }

    public int getRanking() {
        return Ranking;
    }

    public void setRanking(int ranking) {
        Ranking = ranking;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public String getGroup() {
        return Group;
    }

    public void setGroup(String group) {
        Group = group;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public double getSFYA() {
        return SFYA;
    }

    public void setSFYA(double SFYA) {
        this.SFYA = SFYA;
    }

    public double getTFYA() {
        return TFYA;
    }

    public void setTFYA(double TFYA) {
        this.TFYA = TFYA;
    }

    public double getRate() {
        return Rate;
    }

    public void setRate(double rate) {
        Rate = rate;
    }

    public String getSContent() {
        return SContent;
    }

    public void setSContent(String SContent) {
        this.SContent = SContent;
    }

    public Boolean getStatus() {
        return Status;
    }

    public void setStatus(Boolean status) {
        Status = status;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public void setErrorType(int errorType) {
        ErrorType = errorType;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    /**
     * Prints every field including Status. A null Status or a null string field shows as the text
     * null.
     */
    @Override
    public String toString() {
        return "FeatReBean{" +
                "Type=" + Type +
                ", RCode=" + RCode +
                ", SItem='" + SItem + '\'' +
                ", Item='" + Item + '\'' +
                ", Ranking=" + Ranking +
                ", Branch='" + Branch + '\'' +
                ", Group='" + Group + '\'' +
                ", Name='" + Name + '\'' +
                ", Title='" + Title + '\'' +
                ", SFYA=" + SFYA +
                ", TFYA=" + TFYA +
                ", Rate=" + Rate +
                ", SContent='" + SContent + '\'' +
                ", Status=" + Status +
                ", ErrorType=" + ErrorType +
                ", ErrorMsg='" + ErrorMsg + '\'' +
                '}';
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. Adding a field means inserting
     * a matching write here and a read there at the same position, or every later value is
     * misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Type);
        dest.writeInt(RCode);
        dest.writeString(SItem);
        dest.writeString(Item);
        dest.writeInt(Ranking);
        dest.writeString(Branch);
        dest.writeString(Group);
        dest.writeString(Name);
        dest.writeString(Title);
        dest.writeDouble(SFYA);
        dest.writeDouble(TFYA);
        dest.writeDouble(Rate);
        dest.writeString(SContent);
        dest.writeInt(ErrorType);
        dest.writeString(ErrorMsg);
    }
}
