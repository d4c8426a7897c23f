/*
 * Callback contract reporting a check-state change together with the position it applies to.
 */
package com.dralavio.android.rzalbum.module.listener;

/**
 * 浏览框点击事件回调接口
 */
public interface OnPrevBoxClickListener {
    void onCheck(boolean isChecked, int position);
}
