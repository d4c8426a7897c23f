/*
 * Callback pair delivering a BanalysisDetailBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.BanalysisDetailBean;

import java.util.List;

public interface IBanalysisDetailModule {

    void getBADetailSuccess(List<BanalysisDetailBean> dataBeans);

    void getBADetailFail(int code, String msg);
}
