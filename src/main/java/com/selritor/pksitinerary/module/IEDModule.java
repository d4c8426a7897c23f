/*
 * Callback pair: an EDBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.EDBean;

import java.util.List;

public interface IEDModule {

    void getEDDataSuccess(List<EDBean> edBeans);

    void getEDDataFail(int code, String msg);
}
