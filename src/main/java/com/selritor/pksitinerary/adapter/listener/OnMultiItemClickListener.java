package com.selritor.pksitinerary.adapter.listener;

import android.view.View;

/**
 * Callback for multi-type lists; viewType lets one listener tell rows of different layouts apart.
 */
public interface OnMultiItemClickListener {

    /**
     * item的点击事件
     */
    void onMultiItemClick(View v, int viewType, int position);

    /**
     * item的长按事件
     */
    void onMultiItemLongClick(View v, int viewType, int position);
}
