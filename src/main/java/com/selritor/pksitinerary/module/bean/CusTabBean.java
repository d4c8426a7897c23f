/*
 * Carries no data; it serves as a list row whose layoutType always returns the customer tab layout
 * id.
 */
package com.selritor.pksitinerary.module.bean;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

public class CusTabBean implements ITypeVH {
    public static final int CUSTAB_LAYOUT = R.layout.adapter_cus_tab;
    public CusTabBean() {
    }

    @Override
    public int layoutType() {
        return CUSTAB_LAYOUT;
    }
}
