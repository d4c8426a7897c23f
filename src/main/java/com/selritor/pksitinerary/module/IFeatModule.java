/*
 * Callback pair: a FeatBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.FeatBean;

import java.util.List;

public interface IFeatModule {

    void getFeatDataSuccess(List<FeatBean> featBeans);

    void getFeatDataFail(int code, String msg);
}
