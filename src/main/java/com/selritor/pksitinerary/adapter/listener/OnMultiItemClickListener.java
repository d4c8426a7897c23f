package com.selritor.pksitinerary.adapter.listener;

import android.view.View;

/**
 * Callback for multi-type lists; viewType is the index of the tapped view among the row holder's click
 * views, so one listener can tell a row's parts apart.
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
