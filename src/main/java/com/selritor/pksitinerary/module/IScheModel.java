package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.ScheBean;

import java.util.List;

/**
 * Callback pair: a ScheBean list on success, or a failure code and message.
 */
public interface IScheModel {

    void getScheDataSuccess(List<ScheBean> data);

    void getScheDataFail(int code, String msg);
}
