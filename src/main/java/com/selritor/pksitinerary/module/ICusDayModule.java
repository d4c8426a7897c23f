/*
 * Delivers CusDayBean lists through two success callbacks, one named for pull, plus one failure
 * callback.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.CusDayBean;

import java.util.List;

public interface ICusDayModule {

    void getCusDataSuccess(List<CusDayBean> data);

    void getCusDataPullSuccess(List<CusDayBean> data);

    void getCusDataFail(int code, String msg);
}
