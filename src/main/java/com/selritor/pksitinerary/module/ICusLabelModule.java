/*
 * Callback pair: a CusLabelBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.CusLabelBean;

import java.util.List;

public interface ICusLabelModule {

    void getCLabelSuccess(List<CusLabelBean> data);

    void getCLabelDataFail(int code, String msg);
}
