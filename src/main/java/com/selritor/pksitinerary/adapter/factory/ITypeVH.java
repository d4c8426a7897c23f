package com.selritor.pksitinerary.adapter.factory;

/**
 * A list row model: the layout resource id of its row, which is also its adapter view type.
 */
public interface ITypeVH {
    /**
     * Must be a layout resource id, because BaseAdapter inflates the view type directly.
     */
    int layoutType();
}
