/*
 * Plain holder for six strings of one content record, with a no-argument constructor, a debug
 * string and getters and setters. It is neither a list row nor Parcelable, and its fields match
 * EDBean's DNo, Date, CDate, Subject, Content and FilesR in name and type.
 */
package com.selritor.pksitinerary.module.bean;

public class EDContBean {

    private String DNo;
    private String Date;
    private String CDate;
    private String Subject;//標題
    private String Content;//內容
    private String FilesR;
    /**
     * Every field stays null until its setter is called.
     */
    public EDContBean() {
    }


    @Override
    public String toString() {
        // Wraps each value in single quotes, so a null prints as 'null'.
        return "EDContBean{" +
                "DNo='" + DNo + '\'' +
                ", Date='" + Date + '\'' +
                ", CDate='" + CDate + '\'' +
                ", Subject='" + Subject + '\'' +
                ", Content='" + Content + '\'' +
                ", FilesR='" + FilesR + '\'' +
                '}';
    }

    public String getDNo() {
        return DNo;
    }

    public void setDNo(String DNo) {
        this.DNo = DNo;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getCDate() {
        return CDate;
    }

    public void setCDate(String CDate) {
        this.CDate = CDate;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getFilesR() {
        return FilesR;
    }

    public void setFilesR(String filesR) {
        FilesR = filesR;
    }

}
