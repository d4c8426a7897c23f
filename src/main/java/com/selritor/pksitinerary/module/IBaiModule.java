/*
 * Callback pair: a BaiMsgBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.BaiMsgBean;

import java.util.List;

public interface IBaiModule {

    void getBaiSuccess(List<BaiMsgBean> dataBeans);

    void getBaiFail(int code, String msg);
}
