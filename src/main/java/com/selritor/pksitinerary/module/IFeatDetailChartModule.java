/*
 * Callback pair delivering a FeatDetailChartBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.FeatDetailChartBean;

import java.util.List;

public interface IFeatDetailChartModule {

    void getFeatChartSuccess(List<FeatDetailChartBean> dataBeans);

    void getFeatChartFail(int code, String msg);
}
