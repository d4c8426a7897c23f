/*
 * Holds one chat row: a time, a sender name, and either plain text or a Spanned, depending on
 * which three-argument constructor built it, with the other left null. A static instance, made
 * when the class loads, owns a string list that getData hands out as a copy.
 */
package com.selritor.pksitinerary.view.bai;

import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

public class ChatInfo {
    private static ChatInfo ourInstance;
    static {
        ourInstance = new ChatInfo();
    }
    String time;
    String name;
    String content;
    private List<String> mData = new ArrayList<String>();
    Spanned html;

    public ChatInfo() {
        super();
        this.time = time;
        this.name = name;
        this.content = content;

    }

    public ChatInfo(String time,String name,String content){
        super();
        this.time = time;
        this.name = name;
        this.content = content;
    }

    /**
     * Leaves content null, so readers of such a row get its text from getHtml.
     */
    public ChatInfo(String time,String name, Spanned html){
        super();
        this.time = time;
        this.name = name;
        this.html = html;
    }

    /**
     * Returns a new ArrayList on each call, so changes by the caller never reach the shared
     * instance's list.
     */
    public static List<String> getData(){
        List<String> lData = new ArrayList<String>();
        lData.addAll(ourInstance.mData);
        return  lData;
    }

    public String getContent() {
        return content;
    }

    public Spanned getHtml() {
        return html;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHtml(Spanned html) {
        this.html = html;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
