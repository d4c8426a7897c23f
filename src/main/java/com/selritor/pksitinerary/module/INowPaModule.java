/*
 * Three success callbacks, one taking NowPaBean lists and two taking SupBean lists, share one
 * failure callback with a code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.NowPaBean;
import com.selritor.pksitinerary.module.bean.SupBean;

import java.util.List;

public interface INowPaModule {

    void getNowPaDataSuccess(List<NowPaBean> data);

    void getSupDataSuccess(List<SupBean> data);

    /**
     * Takes the same SupBean list type as getSupDataSuccess, so only the method name separates the
     * two results.
     */
    void getSupProDataSuccess(List<SupBean> data);

    void getDataFail(int code, String msg);
}
