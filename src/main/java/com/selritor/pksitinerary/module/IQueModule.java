package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.QueBean;

import java.util.List;

/**
 * Callback pair: a QueBean list on success, or a failure code and message.
 */
public interface IQueModule {

    void getQueSuccess(List<QueBean> queBeans);

    void getQueFail(int code, String msg);
}
