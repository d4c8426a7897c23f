/*
 * Callback pair delivering a BanalysisBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.BanalysisBean;

import java.util.List;

public interface IBanalysisModule {

    void getBanalysisSuccess(List<BanalysisBean> dataBeans);

    void getBanalysisFail(int code, String msg);
}
