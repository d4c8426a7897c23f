package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.QueRecordBean;

import java.util.List;

/**
 * Callback pair for QueRecordBean lists; getQueFail matches IQueModule's signature, so one method
 * serves both.
 */
public interface IQueRecordModule {

    void getQueRecorSuccess(List<QueRecordBean> queRecordBeans);

    void getQueFail(int code, String msg);
}
