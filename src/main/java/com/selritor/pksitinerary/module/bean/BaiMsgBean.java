package com.selritor.pksitinerary.module.bean;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

/**
 * A chat row of ActBaiHome's list (local only, not on the wire). It shares the row layout
 * adapter_bai, and so BaiViewHolder, with the answer rows (BaiRMsgBean).
 */
public class BaiMsgBean implements ITypeVH {

    /**
     * This is the same layout as the answer rows, so BaseAdapter builds a BaiViewHolder for these
     * rows too.
     */
    public static final int BAIMSG_LAYOUT = R.layout.adapter_bai;

    @Override
    public int layoutType() {
        return BAIMSG_LAYOUT;
    }
}
