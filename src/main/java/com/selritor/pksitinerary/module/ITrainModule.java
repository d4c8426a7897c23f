/*
 * Callback pair: a TrainBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.TrainBean;

import java.util.List;

public interface ITrainModule {

    void getTrainDataSuccess(List<TrainBean> data);

    void getTrainDataFail(int code, String msg);
}
