/*
 * Wraps a list of news entries under the key data. Each DataBean is an ITypeVH whose layout
 * depends only on its PicCount. Entries with fewer than three pictures report the S layout, and
 * the rest report the M layout, so a mixed list gives one of two row views per entry. The layout
 * constants live on the outer class and are shared by every entry.
 */
package com.selritor.pksitinerary.module.bean;

import com.google.gson.annotations.SerializedName;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

import java.util.List;

public class ProNewsBean {

    /**
     * Layout for entries whose PicCount is below 3.
     */
    public static final int PRONEWS_S_LAYOUT = R.layout.adapter_pro_news_s;
    /**
     * Layout for entries whose PicCount is 3 or more.
     */
    public static final int PRONEWS_M_LAYOUT = R.layout.adapter_pro_news_m;
    /**
     * Gson maps the JSON key data to this field through the annotation, so renaming the Java field
     * keeps the key unchanged. Without that key the list stays null.
     */
    @SerializedName("data")
    private List<DataBean> data;

    /**
     * Returns the stored list itself, so callers that change it change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints data through List.toString, which in turn calls DataBean.toString for each entry.
        return "ProNewsBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Single news entry. The outer class holds no state that an entry depends on, apart from the
     * two static layout constants.
     */
    public static class DataBean implements ITypeVH {

        private int NCode;
        private int NCType;
        private String Title;
        private String StartDate;
        private String EndDate;
        private int MCode;
        private String AuthorName;
        /**
         * Pic1 to Pic3 are independent of PicCount. layoutType reads only the count, never whether
         * these strings are null.
         */
        private String Pic1;
        private String Pic2;
        private String Pic3;
        private int CommentCount;
        /**
         * Sole input to layoutType, and 0 until set.
         */
        private int PicCount;
        private boolean NewsFavor;
        private boolean AuthorFavor;
        private String VD;
        private int ChannelType;
        private boolean TOP;
        /**
         * Legal as a field name because Java keeps it apart from the java.lang.Void type.
         * Accessors follow the boolean is/set pattern.
         */
        private boolean Void;

        /**
         * Splits on PicCount alone. For example, 0, 2 or a negative count give PRONEWS_S_LAYOUT,
         * while 3 or 7 give PRONEWS_M_LAYOUT.
         */
        @Override
        public int layoutType() {
            if (getPicCount() < 3) {
                return PRONEWS_S_LAYOUT;
            } else {
                return PRONEWS_M_LAYOUT;
            }
        }

        public int getNCode() {
            return NCode;
        }

        public void setNCode(int NCode) {
            this.NCode = NCode;
        }

        public int getNCType() {
            return NCType;
        }

        public void setNCType(int NCType) {
            this.NCType = NCType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public int getMCode() {
            return MCode;
        }

        public void setMCode(int MCode) {
            this.MCode = MCode;
        }

        public String getAuthorName() {
            return AuthorName;
        }

        public void setAuthorName(String AuthorName) {
            this.AuthorName = AuthorName;
        }

        public String getPic1() {
            return Pic1;
        }

        public void setPic1(String Pic1) {
            this.Pic1 = Pic1;
        }

        public String getPic2() {
            return Pic2;
        }

        public void setPic2(String Pic2) {
            this.Pic2 = Pic2;
        }

        public String getPic3() {
            return Pic3;
        }

        public void setPic3(String Pic3) {
            this.Pic3 = Pic3;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public int getPicCount() {
            return PicCount;
        }

        public void setPicCount(int PicCount) {
            this.PicCount = PicCount;
        }

        public boolean isNewsFavor() {
            return NewsFavor;
        }

        public void setNewsFavor(boolean NewsFavor) {
            this.NewsFavor = NewsFavor;
        }

        public boolean isAuthorFavor() {
            return AuthorFavor;
        }

        public void setAuthorFavor(boolean AuthorFavor) {
            this.AuthorFavor = AuthorFavor;
        }

        public String getVD() {
            return VD;
        }

        public void setVD(String VD) {
            this.VD = VD;
        }

        public int getChannelType() {
            return ChannelType;
        }

        public void setChannelType(int ChannelType) {
            this.ChannelType = ChannelType;
        }

        public boolean isTOP() {
            return TOP;
        }

        public void setTOP(boolean TOP) {
            this.TOP = TOP;
        }

        public boolean isVoid() {
            return Void;
        }

        public void setVoid(boolean Void) {
            this.Void = Void;
        }

        @Override
        public String toString() {
            // Prints all eighteen fields on one line, with string fields quoted and nulls shown as
            // the text null.
            return "DataBean{" +
                    "NCode=" + NCode +
                    ", NCType=" + NCType +
                    ", Title='" + Title + '\'' +
                    ", StartDate='" + StartDate + '\'' +
                    ", EndDate='" + EndDate + '\'' +
                    ", MCode=" + MCode +
                    ", AuthorName='" + AuthorName + '\'' +
                    ", Pic1='" + Pic1 + '\'' +
                    ", Pic2='" + Pic2 + '\'' +
                    ", Pic3='" + Pic3 + '\'' +
                    ", CommentCount=" + CommentCount +
                    ", PicCount=" + PicCount +
                    ", NewsFavor=" + NewsFavor +
                    ", AuthorFavor=" + AuthorFavor +
                    ", VD='" + VD + '\'' +
                    ", ChannelType=" + ChannelType +
                    ", TOP=" + TOP +
                    ", Void=" + Void +
                    '}';
        }
    }

}
