/*
 * Callback pair delivering a FeatDetailBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.FeatDetailBean;

import java.util.List;

public interface IFeatDetailModule {

    void getFeatDetailDataSuccess(List<FeatDetailBean> featDetailBeans);

    void getFeatDetailDataFail(int code, String msg);
}
