/*
 * Callback pair: a FeatReBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.FeatReBean;

import java.util.List;

public interface IFeatReModule {

    void getFeatReDataSuccess(List<FeatReBean> featReBeans);

    void getFeatReDataFail(int code, String msg);
}
