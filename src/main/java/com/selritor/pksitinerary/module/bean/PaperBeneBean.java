/*
 * Plain mutable holder for six strings and one int. Each value is read and written through a
 * matching getter and setter. The setters run no checks, so nulls and any int value are stored
 * exactly as given.
 */
package com.selritor.pksitinerary.module.bean;

public class PaperBeneBean {

    private String BIten;
    private String Name;
    private String ID;
    private String Rel;
    /**
     * The only primitive field. It reads as 0 until set, while every string field reads as null
     * until set.
     */
    private int Rate;
    private String PItem;
    private String Remark;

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

    /**
     * Builds a single-line dump of all seven fields. A null field prints as the text null, and
     * string fields are wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "PaperBeneBean{" +
                "BIten='" + BIten + '\'' +
                ", Name='" + Name + '\'' +
                ", ID='" + ID + '\'' +
                ", Rel='" + Rel + '\'' +
                ", Rate=" + Rate +
                ", PItem='" + PItem + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
}
