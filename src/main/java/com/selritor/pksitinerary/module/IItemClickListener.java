/*
 * Has a single abstract method, so a lambda can implement it.
 */
package com.selritor.pksitinerary.module;

public interface IItemClickListener {
    //适配器中Item的点击事件
    void onItemClick(int position);
}
