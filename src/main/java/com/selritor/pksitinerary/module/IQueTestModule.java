package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.QueTestBean;

import java.util.List;

/**
 * Callback pair for QueTestBean lists; getQueSuccess erases like IQueModule's, so one class cannot
 * implement both.
 */
public interface IQueTestModule {

    void getQueSuccess(List<QueTestBean> queTestBeans);

    void getQueFail(int code, String msg);
}
