/*
 * Holds one insurance product's name and number, both set once in the constructor and read only
 * through the getters.
 */
package com.selritor.pksitinerary.module.bean;

/**
 * 險種選單的一列：NowPaSActy 由 NowPaActy 傳來的商品名稱與商品編號建立，只在本機使用。
 */
public class NowPaSBean {

    private String proName;
    private int proNo;

    public NowPaSBean(String proName, int proNo) {
        this.proName = proName;
        this.proNo = proNo;
    }

    public String getProName() {
        return proName;
    }

    public int getProNo() {
        return proNo;
    }
}
