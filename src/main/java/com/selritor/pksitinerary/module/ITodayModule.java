/*
 * Callback pair: a TodayBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.TodayBean;

import java.util.List;

public interface ITodayModule {

    void getTodaySuccess(List<TodayBean> todayBeans);

    void getTodayFail(int code, String msg);
}
