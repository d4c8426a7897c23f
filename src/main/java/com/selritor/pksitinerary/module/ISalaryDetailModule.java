package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.SalaryDetailBean;

import java.util.List;

/**
 * Callback pair delivering a SalaryDetailBean list on success, or a failure code and message.
 */
public interface ISalaryDetailModule {

    void getSalaryDetailDataSuccess(List<SalaryDetailBean> data);

    void getSalaryDetailDataFail(int code, String msg);
}
