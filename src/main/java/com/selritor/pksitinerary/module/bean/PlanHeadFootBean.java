/*
 * ITypeVH marker item for the head or foot row of a plan list, picked by the type given at
 * construction. It can also carry a list of PlanBean.DataNewBean entries for the row to show.
 */
package com.selritor.pksitinerary.module.bean;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

import java.util.List;

public class PlanHeadFootBean implements ITypeVH {

    public static final int PLAN_HEAD_LAYOUT = R.layout.adapter_plan_fire_head;
    public static final int PLAN_FOOT_LAYOUT = R.layout.adapter_plan_fire_foot;

    private int type;
    private List<PlanBean.DataNewBean> listNew;

    /**
     * Stores the given list reference itself, not a copy.
     */
    public PlanHeadFootBean(int type, List<PlanBean.DataNewBean> listNew) {
        this.type = type;
        this.listNew = listNew;
    }

    /**
     * Leaves listNew null, so getListNew returns null for items built this way.
     */
    public PlanHeadFootBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Only type 0 maps to the head layout. For example, 0 gives PLAN_HEAD_LAYOUT, while 1, 2 or -1
     * all give PLAN_FOOT_LAYOUT.
     */
    @Override
    public int layoutType() {
        if (type == 0) {
            return PLAN_HEAD_LAYOUT;
        } else {
            return PLAN_FOOT_LAYOUT;
        }
    }

    public List<PlanBean.DataNewBean> getListNew() {
        return listNew;
    }
}
