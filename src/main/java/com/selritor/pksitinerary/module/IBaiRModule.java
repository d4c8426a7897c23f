/*
 * Callback pair: a BaiRMsgBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.BaiRMsgBean;

import java.util.List;

public interface IBaiRModule {

    void getBaiRMsgSuccess(List<BaiRMsgBean> baiRMsgBeans);

    void getBaiRmsgFail(int code, String msg);
}
