package com.selritor.pksitinerary.module.bean;

/**
 * One row of APPVersion.ashx: the published version's name and code.
 */
public class VersionBean {
    /**
     * The field names match the reply's JSON keys, so Gson fills them by name. Renaming a field
     * breaks the mapping.
     */
    private String Version_Name;
    private int Version_Code;

    public String getVersion_Name() {
        return Version_Name;
    }

    public int getVersion_Code() {
        return Version_Code;
    }
}
