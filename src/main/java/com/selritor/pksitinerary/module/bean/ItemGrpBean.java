package com.selritor.pksitinerary.module.bean;

/**
 * 標籤大類: a group header of ItemActy's expandable list (local only, not on the wire).
 */
public class ItemGrpBean {

    /**
     * Only the name has a getter; the id is set at construction and is not read back through this
     * class.
     */
    private int groupId;
    private String groupName;

    /**
     * Both values are fixed here, because the class has no setters.
     */
    public ItemGrpBean(int groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}
