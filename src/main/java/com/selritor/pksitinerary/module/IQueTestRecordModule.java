package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.QueTestRecordBean;

import java.util.List;

/**
 * Callback pair delivering a QueTestRecordBean list on success; its getQueFail signature matches
 * the other question interfaces'.
 */
public interface IQueTestRecordModule {

    void getQueTestRecorSuccess(List<QueTestRecordBean> queTestRecordBeans);

    void getQueFail(int code, String msg);
}
