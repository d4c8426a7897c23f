package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.SalaryBean;

import java.util.List;

/**
 * Callback pair: a SalaryBean list on success, or a failure code and message.
 */
public interface ISalaryModule {

    void getSalaryDataSuccess(List<SalaryBean> data);

    void getSalaryDataFail(int code, String msg);
}
