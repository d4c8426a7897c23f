/*
 * Parcelable list item that holds the fields of two row kinds in one flat object. Type selects
 * which layout resource layoutType reports. Instances cross Android Parcels through writeToParcel
 * and the Parcel constructor reached via CREATOR. Both must handle all twenty-two fields in one
 * shared order. The last three fields are a status flag, an error type and an error message
 * carried beside the row data.
 */
package com.selritor.pksitinerary.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

/**
 * Implements ITypeVH so each item reports its own layout resource, and Parcelable so whole items
 * can be placed in a Parcel.
 */
public class PaperContBean implements ITypeVH, Parcelable {

    /**
     * Layout returned by layoutType when Type is exactly 1.
     */
    public static final int PAPER_CONT_LAYOUT = R.layout.adapter_paper_cont;
    /**
     * Layout returned by layoutType for every other Type value, including the default 0.
     */
    public static final int PAPER_BENE_LAYOUT = R.layout.adapter_paper_bene;

    /**
     * Sole input to layoutType. It also travels first in the Parcel layout, so its position there
     * must not move.
     */
    private int Type;
    private String Pro_Name;
    private boolean Main;
    private String TBenefits;
    private String Unit;
    private int YPeriod;
    private int FYP;
    private String BRate;
    private int FYB;
    private int FYA;
    private String TP;
    private String RelName;
    /**
     * The fields from here through Remark have the same names and types as those in PaperBeneBean,
     * so one object can carry either row kind.
     */
    private String BIten;
    private String Name;
    private String ID;
    private String Rel;
    private int Rate;
    private String PItem;
    private String Remark;
    /**
     * The status and error fields are set independently of the row data. Nothing in this class
     * ties them to Type.
     */
    private boolean Status;
    private int ErrorType;
    private String ErrorMsg;


    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so reordering or skipping a read here shifts every later value into the wrong field.
     */
    protected PaperContBean(Parcel in) {
        Type = in.readInt();
        Pro_Name = in.readString();
        // A boolean comes back from the single byte writeToParcel stores. Any non-zero byte reads
        // as true, matching the 1/0 encoding used when writing.
        Main = in.readByte() != 0;
        TBenefits = in.readString();
        Unit = in.readString();
        YPeriod = in.readInt();
        FYP = in.readInt();
        BRate = in.readString();
        FYB = in.readInt();
        FYA = in.readInt();
        TP = in.readString();
        RelName = in.readString();
        BIten = in.readString();
        Name = in.readString();
        ID = in.readString();
        Rel = in.readString();
        Rate = in.readInt();
        PItem = in.readString();
        Remark = in.readString();
        // Status uses the same byte-to-boolean decoding as Main.
        Status = in.readByte() != 0;
        ErrorType = in.readInt();
        ErrorMsg = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so this
     * name and modifier must stay as they are.
     */
    public static final Creator<PaperContBean> CREATOR = new Creator<PaperContBean>() {
        @Override
        public PaperContBean createFromParcel(Parcel in) {
            return new PaperContBean(in);
        }

        @Override
        public PaperContBean[] newArray(int size) {
            // Returns an array whose slots are all null. The framework fills it afterwards.
            return new PaperContBean[size];
        }
    };

    /**
     * Chooses the row layout from Type alone. For example, Type 1 gives PAPER_CONT_LAYOUT, while
     * Type 0, 2 or -1 all give PAPER_BENE_LAYOUT.
     */
    @Override
    public int layoutType() {
        if (getType() == 1) {
            return PAPER_CONT_LAYOUT;
        } else {
            return PAPER_BENE_LAYOUT;
        }
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getPro_Name() {
        return Pro_Name;
    }

    public void setPro_Name(String Pro_Name) {
        this.Pro_Name = Pro_Name;
    }

    public boolean isMain() {
        return Main;
    }

    public void setMain(boolean Main) {
        this.Main = Main;
    }

    public String getTBenefits() {
        return TBenefits;
    }

    public void setTBenefits(String TBenefits) {
        this.TBenefits = TBenefits;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public int getYPeriod() {
        return YPeriod;
    }

    public void setYPeriod(int YPeriod) {
        this.YPeriod = YPeriod;
    }

    public int getFYP() {
        return FYP;
    }

    public void setFYP(int FYP) {
        this.FYP = FYP;
    }

    public String getBRate() {
        return BRate;
    }

    public void setBRate(String BRate) {
        this.BRate = BRate;
    }

    public int getFYB() {
        return FYB;
    }

    public void setFYB(int FYB) {
        this.FYB = FYB;
    }

    public int getFYA() {
        return FYA;
    }

    public void setFYA(int FYA) {
        this.FYA = FYA;
    }

    public String getTP() {
        return TP;
    }

    public void setTP(String TP) {
        this.TP = TP;
    }

    public String getRelName() {
        return RelName;
    }

    public void setRelName(String RelName) {
        this.RelName = RelName;
    }

    public String getBIten() {
        return BIten;
    }

    public void setBIten(String BIten) {
        this.BIten = BIten;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getRel() {
        return Rel;
    }

    public void setRel(String Rel) {
        this.Rel = Rel;
    }

    public int getRate() {
        return Rate;
    }

    public void setRate(int Rate) {
        this.Rate = Rate;
    }

    public String getPItem() {
        return PItem;
    }

    public void setPItem(String PItem) {
        this.PItem = PItem;
    }

    public String getRemark() {
        return Remark;
    }

    @Override
    public String toString() {
        // Dumps every field on one line. TBenefits and BRate print without the quotes the other
        // strings get.
        return "PaperContBean{" +
                "Type=" + Type +
                ", Pro_Name='" + Pro_Name + '\'' +
                ", Main=" + Main +
                ", TBenefits=" + TBenefits +
                ", Unit='" + Unit + '\'' +
                ", YPeriod=" + YPeriod +
                ", FYP=" + FYP +
                ", BRate=" + BRate +
                ", FYB=" + FYB +
                ", FYA=" + FYA +
                ", TP='" + TP + '\'' +
                ", RelName='" + RelName + '\'' +
                ", BIten='" + BIten + '\'' +
                ", Name='" + Name + '\'' +
                ", ID='" + ID + '\'' +
                ", Rel='" + Rel + '\'' +
                ", Rate=" + Rate +
                ", PItem='" + PItem + '\'' +
                ", Remark='" + Remark + '\'' +
                ", Status=" + Status +
                ", ErrorType=" + ErrorType +
                ", ErrorMsg='" + ErrorMsg + '\'' +
                '}';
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
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all twenty-two fields in declaration order. Any field added, removed or moved must
     * change here and in the Parcel constructor at the same position, or unparcelled objects get
     * misaligned values. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Type);
        dest.writeString(Pro_Name);
        // Parcel has no boolean writer used here, so the flag is stored as a byte: 1 for true, 0
        // for false.
        dest.writeByte((byte) (Main ? 1 : 0));
        dest.writeString(TBenefits);
        dest.writeString(Unit);
        dest.writeInt(YPeriod);
        dest.writeInt(FYP);
        dest.writeString(BRate);
        dest.writeInt(FYB);
        dest.writeInt(FYA);
        dest.writeString(TP);
        dest.writeString(RelName);
        dest.writeString(BIten);
        dest.writeString(Name);
        dest.writeString(ID);
        dest.writeString(Rel);
        dest.writeInt(Rate);
        dest.writeString(PItem);
        dest.writeString(Remark);
        dest.writeByte((byte) (Status ? 1 : 0));
        dest.writeInt(ErrorType);
        dest.writeString(ErrorMsg);
    }
}
