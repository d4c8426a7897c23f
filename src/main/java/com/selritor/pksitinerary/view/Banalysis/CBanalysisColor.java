/*
 * Holds one color string and one item string in static fields, so every instance reads and writes
 * the same shared pair.
 */
package com.selritor.pksitinerary.view.Banalysis;

public class CBanalysisColor {
    private static String colors;
    private static String item;

    public  String getColor(){
        return colors;
    }

    public String getItem(){
        return item;
    }

    public void setColor(String colo) {
        this.colors = colo;
    }

    public void setItem(String tem){
        this.item = tem;
    }
}
