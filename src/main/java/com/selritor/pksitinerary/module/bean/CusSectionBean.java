package com.selritor.pksitinerary.module.bean;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

/**
 * Header row of the customer list: CusPresenter puts one above today's customers and one above
 * all customers, each carrying the text to show.
 */
public class CusSectionBean implements ITypeVH {
    /**
     * This layout id is also the row's view type in BaseAdapter.
     */
    public static final int CUSSECTION_LAYOUT = R.layout.adapter_cus_section;

    /**
     * Shown as given: CusSectionViewHolder sets it directly as the header text.
     */
    private String sectionHint;

    public CusSectionBean(String sectionHint) {
        this.sectionHint = sectionHint;
    }

    public String getSectionHint() {
        return sectionHint;
    }

    @Override
    public String toString() {
        return "CusSectionBean{" +
                "sectionHint='" + sectionHint + '\'' +
                '}';
    }

    @Override
    public int layoutType() {
        return CUSSECTION_LAYOUT;
    }
}
