/*
 * Holds one response made of a status flag, error type and error message plus three lists of plan
 * entries. The three lists use separate nested types: one for picture-and-link entries and two for
 * plan entries with the same eight fields. Only DataHotBean implements ITypeVH, so only those
 * entries report a layout of their own. Getters hand back the stored lists themselves, so changes
 * made through them change this bean.
 */
package com.selritor.pksitinerary.module.bean;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

import java.util.List;

/**
 * Top-level container. It has no layout of its own and is not an ITypeVH.
 */
public class PlanBean {

    /**
     * Status, ErrorType and ErrorMsg sit beside the lists. Nothing in this class checks them
     * before the lists are read.
     */
    private boolean Status;
    private int ErrorType;
    private String ErrorMsg;
    /**
     * The three lists stay null until set. Callers must handle null as well as empty lists.
     */
    private List<DataADBean> data_AD;
    private List<DataNewBean> data_New;
    private List<DataHotBean> data_Hot;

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
     * Returns the list field directly rather than a copy.
     */
    public List<DataADBean> getData_AD() {
        return data_AD;
    }

    public void setData_AD(List<DataADBean> data_AD) {
        this.data_AD = data_AD;
    }

    public List<DataNewBean> getData_New() {
        return data_New;
    }

    public void setData_New(List<DataNewBean> data_New) {
        this.data_New = data_New;
    }

    public List<DataHotBean> getData_Hot() {
        return data_Hot;
    }

    public void setData_Hot(List<DataHotBean> data_Hot) {
        this.data_Hot = data_Hot;
    }

    @Override
    public String toString() {
        // Each list prints through List.toString, which calls the nested toString of every
        // element, so the output can be long for full lists.
        return "PlanBean{" +
                "Status=" + Status +
                ", ErrorType=" + ErrorType +
                ", ErrorMsg='" + ErrorMsg + '\'' +
                ", data_AD=" + data_AD +
                ", data_New=" + data_New +
                ", data_Hot=" + data_Hot +
                '}';
    }

    /**
     * Entry with an int number, a picture link and a link. It carries no layout and no status
     * fields.
     */
    public static class DataADBean {

        private int Pro_No;
        private String PicLink;
        private String Link;

        public int getPro_No() {
            return Pro_No;
        }

        public void setPro_No(int Pro_No) {
            this.Pro_No = Pro_No;
        }

        public String getPicLink() {
            return PicLink;
        }

        public void setPicLink(String PicLink) {
            this.PicLink = PicLink;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }

        @Override
        public String toString() {
            return "DataADBean{" +
                    "Pro_No=" + Pro_No +
                    ", PicLink='" + PicLink + '\'' +
                    ", Link='" + Link + '\'' +
                    '}';
        }
    }

    /**
     * Plan entry with the same eight fields as DataHotBean but without ITypeVH. PlanHeadFootBean
     * holds a list of these for its head or foot row.
     */
    public static class DataNewBean {

        private int Pro_No;
        private String Pro_Name;
        private String Supplier;
        private String Description;
        /**
         * BRate is an int in these plan entries, while PaperContBean stores its BRate as a String.
         */
        private int BRate;
        private int FYP;
        private String SupLink;
        private String Link;

        public int getPro_No() {
            return Pro_No;
        }

        public void setPro_No(int Pro_No) {
            this.Pro_No = Pro_No;
        }

        public String getPro_Name() {
            return Pro_Name;
        }

        public void setPro_Name(String Pro_Name) {
            this.Pro_Name = Pro_Name;
        }

        public String getSupplier() {
            return Supplier;
        }

        public void setSupplier(String Supplier) {
            this.Supplier = Supplier;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public int getBRate() {
            return BRate;
        }

        public void setBRate(int BRate) {
            this.BRate = BRate;
        }

        public int getFYP() {
            return FYP;
        }

        public void setFYP(int FYP) {
            this.FYP = FYP;
        }

        public String getSupLink() {
            return SupLink;
        }

        public void setSupLink(String SupLink) {
            this.SupLink = SupLink;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }

        @Override
        public String toString() {
            return "DataNewBean{" +
                    "Pro_No=" + Pro_No +
                    ", Pro_Name='" + Pro_Name + '\'' +
                    ", Supplier='" + Supplier + '\'' +
                    ", Description='" + Description + '\'' +
                    ", BRate=" + BRate +
                    ", FYP=" + FYP +
                    ", SupLink='" + SupLink + '\'' +
                    ", Link='" + Link + '\'' +
                    '}';
        }
    }

    /**
     * Plan entry that can go straight into an ITypeVH list. Apart from layoutType, its fields and
     * accessors match DataNewBean.
     */
    public static class DataHotBean implements ITypeVH {
        /**
         * Public copy of the same resource PlanArrayBean keeps as a private constant.
         */
        public static final int PLAN_HOT_LAYOUT =  R.layout.adapter_plan_fire_item;

        private int Pro_No;
        private String Pro_Name;
        private String Supplier;
        private String Description;
        private int BRate;
        private int FYP;
        private String SupLink;
        private String Link;

        /**
         * Constant result, so every hot entry uses one row view regardless of its data.
         */
        @Override
        public int layoutType() {
            return PLAN_HOT_LAYOUT;
        }

        public int getPro_No() {
            return Pro_No;
        }

        public void setPro_No(int Pro_No) {
            this.Pro_No = Pro_No;
        }

        public String getPro_Name() {
            return Pro_Name;
        }

        public void setPro_Name(String Pro_Name) {
            this.Pro_Name = Pro_Name;
        }

        public String getSupplier() {
            return Supplier;
        }

        public void setSupplier(String Supplier) {
            this.Supplier = Supplier;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public int getBRate() {
            return BRate;
        }

        public void setBRate(int BRate) {
            this.BRate = BRate;
        }

        public int getFYP() {
            return FYP;
        }

        public void setFYP(int FYP) {
            this.FYP = FYP;
        }

        public String getSupLink() {
            return SupLink;
        }

        public void setSupLink(String SupLink) {
            this.SupLink = SupLink;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }

        @Override
        public String toString() {
            // Prints all eight fields on one line, with nulls shown as the text null.
            return "DataHotBean{" +
                    "Pro_No=" + Pro_No +
                    ", Pro_Name='" + Pro_Name + '\'' +
                    ", Supplier='" + Supplier + '\'' +
                    ", Description='" + Description + '\'' +
                    ", BRate=" + BRate +
                    ", FYP=" + FYP +
                    ", SupLink='" + SupLink + '\'' +
                    ", Link='" + Link + '\'' +
                    '}';
        }
    }
}
