/*
 * Holds one ranked record: a rank, four text labels, three double figures and a text body, each
 * set and read through plain accessors with no validation or derived values.
 */
package com.selritor.pksitinerary.module.bean;

public class FeatReContBean {

    /**
     * Ranking is a primitive int, so a bean whose setter was never called reads 0 rather than
     * null.
     */
    private int Ranking;
    private String Branch;
    private String Group;
    private String Name;
    private String Title;
    /**
     * Nothing here computes Rate from SFYA or TFYA; each of the three holds only what its setter
     * was given, and 0.0 until then.
     */
    private double SFYA;
    private double TFYA;
    private double Rate;
    private String SContent;

    public String getBranch() {
        return Branch;
    }

    public String getGroup() {
        return Group;
    }

    public String getName() {
        return Name;
    }

    public int getRanking() {
        return Ranking;
    }

    public double getRate() {
        return Rate;
    }

    public String getSContent() {
        return SContent;
    }

    public double getSFYA() {
        return SFYA;
    }

    public double getTFYA() {
        return TFYA;
    }

    public String getTitle() {
        return Title;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public void setGroup(String group) {
        Group = group;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setRanking(int ranking) {
        Ranking = ranking;
    }

    public void setRate(double rate) {
        Rate = rate;
    }

    public void setSContent(String SContent) {
        this.SContent = SContent;
    }

    public void setSFYA(double SFYA) {
        this.SFYA = SFYA;
    }

    public void setTFYA(double TFYA) {
        this.TFYA = TFYA;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public String toString() {
        // Builds a debug string with every field; text fields are wrapped in single quotes, and a
        // null one prints as 'null'.
        return "FeatReContBean{" +
                "Ranking=" + Ranking +
                ", Branch='" + Branch + '\'' +
                ", Group='" + Group + '\'' +
                ", Name='" + Name + '\'' +
                ", Title='" + Title + '\'' +
                ", SFYA=" + SFYA +
                ", TFYA=" + TFYA +
                ", Rate=" + Rate +
                ", SContent='" + SContent + '\'' +
                '}';
    }
}
