/*
 * Extends BaseAdapter without adding behavior, passing the context and item list to the base and
 * returning 0 for both the head and foot view types.
 */
package com.selritor.pksitinerary.adapter;

import android.content.Context;

import com.selritor.pksitinerary.adapter.base.BaseAdapter;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;

import java.util.List;

public class UtilAdapter extends BaseAdapter {

    public UtilAdapter(Context mContext, List<? extends ITypeVH> itemList) {
        super(mContext, itemList);
    }

    @Override
    public int itemHeadViewType() {
        return 0;
    }

    @Override
    public int itemFootViewType() {
        return 0;
    }
}
