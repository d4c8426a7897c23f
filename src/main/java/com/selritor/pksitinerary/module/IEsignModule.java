/*
 * Two success callbacks, one for EsignBean lists and one for EsignFileBean lists, share a single
 * failure callback taking a code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.EsignBean;
import com.selritor.pksitinerary.module.bean.EsignFileBean;

import java.util.List;

public interface IEsignModule {

    void getEsignDataSuccess(List<EsignBean> data);

    void getEsignDataFail(int code, String msg);

    void getEsignDataFileSuccess(List<EsignFileBean> data);
}
