/*
 * Callback pair for PushHistoryBean lists; getItemDataSuccess erases like IItemModule's, so one
 * class cannot implement both.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.PushHistoryBean;

import java.util.List;

public interface IPushHistoryModule {

    void getItemDataSuccess(List<PushHistoryBean> data);

    void getItemDataFail(int code, String msg);
}
