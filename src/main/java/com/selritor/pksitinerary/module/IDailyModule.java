/*
 * DailyBean lists and DailyReplyBean lists arrive through separate success callbacks that share
 * one failure callback with a code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.DailyBean;
import com.selritor.pksitinerary.module.bean.DailyReplyBean;

import java.util.List;

public interface IDailyModule {

    void getDailyDataSuccess(List<DailyBean> data);

    void getDailyReplyDataSuccess(List<DailyReplyBean> data);

    void getDailyDataFail(int code, String msg);
}
