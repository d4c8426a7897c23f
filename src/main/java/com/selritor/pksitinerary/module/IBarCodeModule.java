/*
 * Callback pair: a BarCodeBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.BarCodeBean;

import java.util.List;

public interface IBarCodeModule {

    void getBarCodeSuccess(List<BarCodeBean> data);

    void getBarCodeFail(int code, String msg);
}
