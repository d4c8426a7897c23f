/*
 * Callback pair: a ProNewsBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.ProNewsBean;

import java.util.List;

public interface IProNewsModule {

    void getProNewsDataSuccess(List<ProNewsBean> images);

    void getProNewsDataFail(int code, String msg);
}
