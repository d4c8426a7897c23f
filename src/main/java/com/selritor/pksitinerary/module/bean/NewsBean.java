/*
 * Models a page of news: a count plus a list of DataBean items, each holding an article's text,
 * dates, pictures, counters and flags. DataBean implements ITypeVH and reports the adapter_news
 * layout id from layoutType, so every item is tied to the same layout. The outer bean only stores
 * what its setters are given; dataCount is not derived from data and nothing checks that the two
 * agree.
 */
package com.selritor.pksitinerary.module.bean;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

import java.util.List;

public class NewsBean {

    /**
     * A static constant read from the generated R class when NewsBean is initialized; DataBean
     * instances share it instead of each holding its own layout field.
     */
    public static final int NEWS_LAYOUT = R.layout.adapter_news;
    private int dataCount;
    /**
     * Holds a reference to whatever list setData received, so getData returns that same list and
     * edits made through it show up in this bean; it is null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    /**
     * A static nested class, so a DataBean can be created and used without an enclosing NewsBean
     * instance.
     */
    public static class DataBean implements ITypeVH {

        private int NCode;
        private int NCType;
        private String Title;
        private String Description;
        private String Link;
        private String NContent;
        /**
         * StartDate and EndDate are kept as raw strings; nothing here parses or orders them.
         */
        private String StartDate;
        private String EndDate;
        private int Grade;
        private int Point;
        private int MCode;
        private String AuthorName;
        /**
         * Pic1, Pic2 and Pic3 are three separate string slots, and PicCount is stored apart from
         * them, so no code here keeps the count in step with how many slots are filled.
         */
        private String Pic1;
        private String Pic2;
        private String Pic3;
        private int CommentCount;
        private int PicCount;
        /**
         * The boolean fields default to false and the int counters to 0 when their setters are
         * never called.
         */
        private boolean NewsFavor;
        private boolean AuthorFavor;
        private String VD;
        private boolean TOP;
        private boolean Void;
        private int ChannelType;

        @Override
        public String toString() {
            // Lists all 23 fields for logging; string fields are quoted and a null one prints as
            // 'null'.
            return "DataBean{" +
                    "NCode=" + NCode +
                    ", NCType=" + NCType +
                    ", Title='" + Title + '\'' +
                    ", Description='" + Description + '\'' +
                    ", Link='" + Link + '\'' +
                    ", NContent='" + NContent + '\'' +
                    ", StartDate='" + StartDate + '\'' +
                    ", EndDate='" + EndDate + '\'' +
                    ", Grade=" + Grade +
                    ", Point=" + Point +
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
                    ", TOP=" + TOP +
                    ", Void=" + Void +
                    ", ChannelType=" + ChannelType +
                    '}';
        }

        /**
         * Getters return fields directly, so any string left unset comes back as null.
         */
        public String getAuthorName() {
            return AuthorName;
        }

        public int getChannelType() {
            return ChannelType;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public String getDescription() {
            return Description;
        }

        public String getEndDate() {
            return EndDate;
        }

        public int getGrade() {
            return Grade;
        }

        public String getLink() {
            return Link;
        }

        public int getMCode() {
            return MCode;
        }

        public int getNCType() {
            return NCType;
        }

        public int getNCode() {
            return NCode;
        }

        public String getNContent() {
            return NContent;
        }

        public String getPic1() {
            return Pic1;
        }

        public String getPic2() {
            return Pic2;
        }

        public String getPic3() {
            return Pic3;
        }

        public int getPicCount() {
            return PicCount;
        }

        public int getPoint() {
            return Point;
        }

        public String getStartDate() {
            return StartDate;
        }

        public String getTitle() {
            return Title;
        }

        public String getVD() {
            return VD;
        }

        public boolean isAuthorFavor() {
            return AuthorFavor;
        }

        public boolean isNewsFavor() {
            return NewsFavor;
        }

        public boolean isTOP() {
            return TOP;
        }

        public boolean isVoid() {
            return Void;
        }

        /**
         * Setters assign directly with no validation, so negative counts or empty strings are
         * stored as given.
         */
        public void setAuthorFavor(boolean AuthorFavor) {
            this.AuthorFavor = AuthorFavor;
        }

        public void setAuthorName(String AuthorName) {
            this.AuthorName = AuthorName;
        }

        public void setChannelType(int ChannelType) {
            this.ChannelType = ChannelType;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public void setGrade(int Grade) {
            this.Grade = Grade;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }

        public void setMCode(int MCode) {
            this.MCode = MCode;
        }

        public void setNCType(int NCType) {
            this.NCType = NCType;
        }

        public void setNCode(int NCode) {
            this.NCode = NCode;
        }

        public void setNContent(String NContent) {
            this.NContent = NContent;
        }

        public void setNewsFavor(boolean NewsFavor) {
            this.NewsFavor = NewsFavor;
        }

        public void setPic1(String Pic1) {
            this.Pic1 = Pic1;
        }

        public void setPic2(String Pic2) {
            this.Pic2 = Pic2;
        }

        public void setPic3(String Pic3) {
            this.Pic3 = Pic3;
        }

        public void setPicCount(int PicCount) {
            this.PicCount = PicCount;
        }

        public void setPoint(int Point) {
            this.Point = Point;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public void setTOP(boolean TOP) {
            this.TOP = TOP;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setVD(String VD) {
            this.VD = VD;
        }

        public void setVoid(boolean Void) {
            this.Void = Void;
        }

        /**
         * Returns NEWS_LAYOUT whatever NCType, ChannelType or TOP hold, so the layout type never
         * varies between items.
         */
        @Override
        public int layoutType() {
            return NEWS_LAYOUT;
        }
    }
}
